/*
 * Final publishing step for an edited video. initView reads the video path, cover URL and video
 * type from the launching intent and shows the cover. Pressing confirm asks the presenter for an
 * upload signature, and showUgcData then passes the video, cover and a title-based file name to
 * the publisher. isUpload is the shared guard: it is set on confirm and blocks back and repeat
 * confirms until a failure or a missing title resets it. On success the screen posts a sticky
 * event and closes.
 */
package com.ay.shakemountain.ui.ugcui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.UserSigBean;
import com.ay.shakemountain.presenter.recording.UgcPresenter;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.ay.shakemountain.videoupload.TXUGCPublish;
import com.ay.shakemountain.videoupload.TXUGCPublishTypeDef;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UGCUploadActivity extends BaseActivity<UgcPresenter> implements ShakeMpuntainContract.UgcView {
    /**
     * etText and videoImg are package-visible so the view binding can assign them.
     */
    EditText etText;
    ImageView videoImg;
    private String videoPath;
    private String coverUrl;
    private TXUGCPublish mVideoPublish;
    private int videoType;
    /**
     * Stays true from confirm until the upload fails, the title turns out empty, or the screen
     * finishes.
     */
    private boolean isUpload = false;

    @Override
    protected void initData() {

    }

    @Override
    protected UgcPresenter createPresenter() {
        return new UgcPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ugcupload;
    }

    @Override
    protected void initView() {
        // Passes the application context rather than the activity.
        mVideoPublish = new TXUGCPublish(this.getApplicationContext());
        videoPath = getIntent().getStringExtra("videopath");
        coverUrl = getIntent().getStringExtra("coverUrl");
        // Defaults to 0 when the extra is missing; the value is later appended to the file name.
        videoType = getIntent().getIntExtra("videotype", 0);
        GlideUtil.loadImg(this, videoImg, coverUrl);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Back is ignored while an upload is in flight, so the screen cannot close
                // mid-upload.
                if (!isUpload) {
                    finish();
                }
                break;
            case R.id.btn_confirm:
                if (!isUpload) {
                    // Set before the signature request, so a second tap shows the busy toast
                    // instead of sending another request.
                    isUpload = true;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uqid", UserInfo.getInstance().getUserId());
                    map.put("musicName", getIntent().getStringExtra("musicName"));
                    presenter.getUgcDeta(map);
                } else {
                    ToastUtils.showShortToast(this, "正在发布，请勿操作");
                }
                break;
        }
    }

    @Override
    public void showUgcData(UserSigBean data) {
        // The title is checked only after the signature arrives, so an empty title still costs one
        // signature request.
        if (!TextUtils.isEmpty(etText.getText())) {
            final TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
            param.signature = data.getData().getSignature();
            param.videoPath = videoPath;
            param.coverPath = coverUrl;
            // Joins the title and type with a "{|}" separator; for example, title "Hike" and type
            // 2 give "Hike{|}2".
            param.fileName = etText.getText().toString() + "{|}" + videoType;
            mVideoPublish.publishVideo(param);
            mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                @Override
                public void onPublishProgress(long uploadBytes, long totalBytes) {
                    LogUtil.showLog(Constance.LITEAV, "result uploadBytes :" + uploadBytes + " totalBytes" + totalBytes);
                }

                @Override
                public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                    LogUtil.showLog(Constance.LITEAV, "result code :" + result.retCode + " msg" + result.descMsg);
                    if (result.retCode == 0) {
                        // Posted sticky, so subscribers that register after this activity finishes
                        // still receive event 2.
                        EventBus.getDefault().postSticky(new EventModel<>(2));
                        ToastUtils.showShortToast(UGCUploadActivity.this, "发布成功,等待后台审核");
                        finish();
                    } else {
                        // allow another attempt after a failed upload
                        isUpload = false;
                        ToastUtils.showShortToast(UGCUploadActivity.this, result.descMsg);
                    }
                }
            });
        } else {
            // no title: let the user enter one and confirm again
            isUpload = false;
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
        }
    }
}
