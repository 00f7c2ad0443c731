/*
 * Shows three music lists (recommend, hot and new) for the current user and lets the user either
 * download a track or pick one already on disk. onResume asks the presenter for the lists, and
 * showMusicList refills the three backing lists in place and redraws the adapters. Each row sets
 * its button from whether a file named after the track exists in the custom music folder. A click
 * then either posts the chosen track as a sticky event and closes, or enqueues a DownloadManager
 * request. The completion broadcast leads to checkDownloadStatus, which fetches the lists again.
 */
package com.ay.shakemountain.ui.recording.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.MusicListBean;
import com.ay.shakemountain.presenter.recording.MusicPresenter;
import com.ay.shakemountain.ui.recording.MusicAllActivity;
import com.ay.shakemountain.ui.ugcui.TCBGMInfo;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.MFileUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 音乐
 */

public class MusicActivity extends BaseActivity<MusicPresenter> implements ShakeMpuntainContract.MusicListView {

    /**
     * Its text is the query passed to the search screen; an empty field makes the search button do
     * nothing.
     */
    @BindView(R.id.edit_search)
    EditText editSearch;
    /**
     * MusicActivity_ViewBinding fills the three lists, and its lookup throws if the layout lacks
     * any of these ids.
     */
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_new)
    RecyclerView rvNew;
    /**
     * initView creates the three adapters over the lists below; initListener and showMusicList
     * then use them directly.
     */
    private BaseQuickAdapter hotAdapter, newAdapter, recommendAdapter;
    /**
     * These are the adapters' backing lists. showMusicList clears and refills the same instances,
     * so click positions index straight into them.
     */
    private List<MusicListBean.DataBean.MusicIsSuggestListBean> recommendList = new ArrayList<>();
    private List<MusicListBean.DataBean.MusicNewListBean> newList = new ArrayList<>();
    private List<MusicListBean.DataBean.MusicUseListBean> hotList = new ArrayList<>();

    /**
     * Stays null until the first download is enqueued. Its null check also tells whether the
     * completion receiver is registered, and onDestroy relies on that.
     */
    private DownloadManager downloadManager;
    /**
     * Holds only the id from the latest enqueue; checkDownloadStatus queries just this id.
     */
    private long mTaskId;


    @Override
    protected MusicPresenter createPresenter() {
        return new MusicPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lists are fetched on every resume, so coming back from another screen rebinds all
        // rows and their use or download state.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uqid", UserInfo.getInstance().getUserId());
        presenter.getMusicList(params);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_music;
    }

    @Override
    protected void initView() {

        // Each bind works the row out again from disk. The local name is the track name plus .mp3,
        // stored back into the item so the click handler can build the same path. Example: a track
        // named Rain gets localUrl Rain.mp3 and is checked at the custom music folder plus
        // /Rain.mp3.
        recommendAdapter = new BaseQuickAdapter<MusicListBean.DataBean.MusicIsSuggestListBean, BaseViewHolder>(R.layout.item_music, recommendList) {
            @Override
            protected void convert(BaseViewHolder helper, MusicListBean.DataBean.MusicIsSuggestListBean item) {
                GlideUtil.loadImg(MusicActivity.this, (ImageView) helper.getView(R.id.music_img), item.getCover_url());
                helper.setText(R.id.music_name, item.getName());
                helper.setText(R.id.music_author, item.getAuthor());
                Button textView = helper.getView(R.id.tv_btn);
                String name = item.getName() + ".mp3";
                item.setLocalUrl(name);
                // File existence is checked first, so an existing file shows the use button
                // whatever the downloading flag says.
                if (fileIsExists(MFileUtils.getCustomMusic() + "/" + name)) {
                    textView.setText("使用");
                    textView.setBackgroundResource(R.drawable.music_user);
                    // isUse is the flag the click listener reads to choose between selecting the
                    // track and downloading it.
                    item.setUse(true);
                } else {
                    if (item.isDownload()) {
                        textView.setText("正在下载");
                    } else {
                        textView.setText("下载");
                    }
                    textView.setBackgroundResource(R.drawable.selector_attention_jianbian);
                    item.setUse(false);
                }
                // Sends button clicks to the item-child listener that initListener sets on this
                // adapter.
                helper.addOnClickListener(R.id.tv_btn);
            }
        };
        rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        rvRecommend.setAdapter(recommendAdapter);


        // The binding matches the recommend list, except that a missing file always shows the
        // download label here.
        hotAdapter = new BaseQuickAdapter<MusicListBean.DataBean.MusicUseListBean, BaseViewHolder>(R.layout.item_music, hotList) {
            @Override
            protected void convert(BaseViewHolder helper, MusicListBean.DataBean.MusicUseListBean item) {
                GlideUtil.loadImg(MusicActivity.this, (ImageView) helper.getView(R.id.music_img), item.getCover_url());
                helper.setText(R.id.music_name, item.getName());
                helper.setText(R.id.music_author, item.getAuthor());
                Button textView = helper.getView(R.id.tv_btn);
                String name = item.getName() + ".mp3";
                item.setLocalUrl(name);
                if (fileIsExists(MFileUtils.getCustomMusic() + "/" + name)) {
                    textView.setText("使用");
                    textView.setBackgroundResource(R.drawable.music_user);
                    item.setUse(true);
                } else {
                    textView.setText("下载");
                    textView.setBackgroundResource(R.drawable.selector_attention_jianbian);
                    item.setUse(false);
                }
                helper.addOnClickListener(R.id.tv_btn);
            }
        };
        rvHot.setLayoutManager(new LinearLayoutManager(this));
        rvHot.setAdapter(hotAdapter);

        // Same row binding as the recommend list, over newList, including the downloading label.
        newAdapter = new BaseQuickAdapter<MusicListBean.DataBean.MusicNewListBean, BaseViewHolder>(R.layout.item_music, newList) {
            @Override
            protected void convert(BaseViewHolder helper, MusicListBean.DataBean.MusicNewListBean item) {
                GlideUtil.loadImg(MusicActivity.this, (ImageView) helper.getView(R.id.music_img), item.getCover_url());
                helper.setText(R.id.music_name, item.getName());
                helper.setText(R.id.music_author, item.getAuthor());
                Button textView = helper.getView(R.id.tv_btn);

                String name = item.getName() + ".mp3";
                item.setLocalUrl(name);
                if (fileIsExists(MFileUtils.getCustomMusic() + "/" + name)) {
                    textView.setText("使用");
                    textView.setBackgroundResource(R.drawable.music_user);
                    item.setUse(true);
                } else {
                    if (item.isDownload()) {
                        textView.setText("正在下载");
                    } else {
                        textView.setText("下载");
                    }
                    textView.setBackgroundResource(R.drawable.selector_attention_jianbian);
                    item.setUse(false);
                }
                helper.addOnClickListener(R.id.tv_btn);
            }
        };
        rvNew.setLayoutManager(new LinearLayoutManager(this));
        rvNew.setAdapter(newAdapter);
        // Listeners are attached only after all three adapters exist, since initListener
        // dereferences each one.
        initListener();
    }

    public void initListener() {

        // The position indexes recommendList directly, which holds because the adapter was built
        // over that list.
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //选择了音乐
            if (view.getId() == R.id.tv_btn) {
                if (recommendList.get(position).isUse()) {
                    // Selecting a track already on disk: path, duration, name and author go into a
                    // TCBGMInfo. It is posted as a sticky EventModel with code 6, so a subscriber
                    // that registers later still gets it, and then this screen closes.
                    TCBGMInfo bgmInfo = new TCBGMInfo();
                    bgmInfo.setPath(MFileUtils.getCustomMusic() + "/" + recommendList.get(position).getLocalUrl());
                    // The duration is read from the downloaded copy, not from the remote URL.
                    bgmInfo.setDuration(Long.parseLong(getRingDuring(bgmInfo.getPath())));
                    bgmInfo.setSongName(recommendList.get(position).getName());
                    bgmInfo.setSingerName(recommendList.get(position).getAuthor());
                    EventBus.getDefault().postSticky(new EventModel(6, bgmInfo));
                    finish();
                } else {

                    // The downloading flag set below turns later clicks into a toast until the
                    // list is fetched again.
                    if (recommendList.get(position).isDownload()) {
                        ToastUtils.showShortToast(MusicActivity.this, "当前文件正在下载，请勿重复点击");
                    } else {
                        // The flag is set and the list redrawn before enqueueing, so the row shows
                        // the downloading label at once.
                        recommendList.get(position).setDownload(true);
                        adapter.notifyDataSetChanged();
                        //点击下载
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(recommendList.get(position).getUrl()));
                        // The file goes to the public external folder named by getDownloadMusic,
                        // under the row's localUrl.
                        request.setDestinationInExternalPublicDir(MFileUtils.getDownloadMusic(), recommendList.get(position).getLocalUrl());
                        if (downloadManager == null) {
                            // The receiver is registered at the first enqueue and released at
                            // destroy. Every completion broadcast leads to a check of mTaskId only.
                            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        }
                        // The service is looked up on every click; only the first assignment
                        // matters for the registration check above.
                        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        // The returned id replaces any earlier one in mTaskId.
                        mTaskId = downloadManager.enqueue(request);
                    }
                }
            }
        });

        // Same select-or-download flow as the recommend listener, over hotList.
        hotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //选择了音乐
            if (view.getId() == R.id.tv_btn) {
                if (hotList.get(position).isUse()) {
                    TCBGMInfo bgmInfo = new TCBGMInfo();
                    bgmInfo.setPath(MFileUtils.getCustomMusic() + "/" + hotList.get(position).getLocalUrl());
                    bgmInfo.setDuration(Long.parseLong(getRingDuring(bgmInfo.getPath())));
                    bgmInfo.setSongName(hotList.get(position).getName());
                    bgmInfo.setSingerName(hotList.get(position).getAuthor());
                    EventBus.getDefault().postSticky(new EventModel(6, bgmInfo));
                    finish();
                } else {
                    if (hotList.get(position).isDownload()) {
                        ToastUtils.showShortToast(MusicActivity.this, "当前文件正在下载，请勿重复点击");
                    } else {
                        hotList.get(position).setDownload(true);
                        adapter.notifyDataSetChanged();
                        //点击下载
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(hotList.get(position).getUrl()));
                        request.setDestinationInExternalPublicDir(MFileUtils.getDownloadMusic(), hotList.get(position).getLocalUrl());
                        if (downloadManager == null) {
                            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        }
                        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        mTaskId = downloadManager.enqueue(request);
                    }
                }
            }
        });

        // Same select-or-download flow again, over newList.
        newAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //选择了音乐
            if (view.getId() == R.id.tv_btn) {
                if (newList.get(position).isUse()) {
                    TCBGMInfo bgmInfo = new TCBGMInfo();
                    bgmInfo.setPath(MFileUtils.getCustomMusic() + "/" + newList.get(position).getLocalUrl());
                    bgmInfo.setDuration(Long.parseLong(getRingDuring(bgmInfo.getPath())));
                    bgmInfo.setSongName(newList.get(position).getName());
                    bgmInfo.setSingerName(newList.get(position).getAuthor());
                    EventBus.getDefault().postSticky(new EventModel(6, bgmInfo));
                    finish();
                } else {
                    if (newList.get(position).isDownload()) {
                        ToastUtils.showShortToast(MusicActivity.this, "当前文件正在下载，请勿重复点击");
                    } else {
                        newList.get(position).setDownload(true);
                        adapter.notifyDataSetChanged();
                        //点击下载
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(newList.get(position).getUrl()));
                        request.setDestinationInExternalPublicDir(MFileUtils.getDownloadMusic(), newList.get(position).getLocalUrl());
                        if (downloadManager == null) {
                            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        }
                        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        mTaskId = downloadManager.enqueue(request);
                    }
                }
            }
        });

    }

    /**
     * 获取音乐时长ms*
     */
    public static String getRingDuring(String mUri) {
        // Returns the duration metadata as a string of milliseconds. It returns null when mUri is
        // null, when the source can't be opened or when the key is missing, because every
        // exception is swallowed.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String duration = null;
        try {
            if (mUri != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                // The header map goes along with setDataSource; the callers here pass a path under
                // the custom music folder.
                mmr.setDataSource(mUri, headers);
            }
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
        } finally {
            // release runs on every path, including after a swallowed failure, so the retriever's
            // native resources are freed.
            try { mmr.release(); } catch (java.io.IOException ignored) { }
        }
        Log.e("ryan", "duration " + duration);
        return duration;
    }

    /**
     * Fires for every download-complete broadcast while it is registered (from the first download
     * until destroy). Filtering by task id happens in checkDownloadStatus.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, so the cursor query and the list fetch happen there.
            checkDownloadStatus();
        }
    };

    /**
     * Returns true only when the path exists, and any exception from File, such as one for a null
     * path, gives false. Existence alone counts, so a directory with that name also passes.
     */
    public boolean fileIsExists(String strFile) {
        // Logs every checked path, once per row bind.
        LogUtil.showLog(Constance.E, strFile);
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {

    }


    /**
     * Routes header clicks. The three all buttons open MusicAllActivity with type 1, 2 or 3 for
     * recommend, hot and new; search uses type 0 plus the typed name.
     */
    @OnClick({R.id.rl_back, R.id.tv_search, R.id.tv_recommend_all, R.id.tv_hot_all, R.id.tv_new_all})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search:
                // TextUtils.isEmpty is true only for null or zero length, so text made only of
                // spaces still opens the search.
                if (!TextUtils.isEmpty(editSearch.getText())) {
                    intent = new Intent(this, MusicAllActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("music_name", editSearch.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.tv_recommend_all:
                intent = new Intent(this, MusicAllActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_hot_all:
                intent = new Intent(this, MusicAllActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_new_all:
                intent = new Intent(this, MusicAllActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
        }
    }


    /**
     * Inspects only the row for mTaskId, and an empty cursor does nothing. Paused, pending and
     * running states are ignored. On success the list is fetched again, so rows rebind and find
     * the new file. On failure too, so the failed row offers download again.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);
        // downloadManager is non-null here, because the receiver is registered only after it has
        // been assigned.
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            // The status column holds one of the DownloadManager STATUS constants matched below;
            // any other value falls through the switch unhandled.
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("uqid", UserInfo.getInstance().getUserId());
                    presenter.getMusicList(params);
                    ToastUtils.showShortToast(MusicActivity.this, "下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.i("", ">>>下载失败");
                    HashMap<String, Object> failed = new HashMap<>();
                    failed.put("uqid", UserInfo.getInstance().getUserId());
                    presenter.getMusicList(failed);
                    break;
            }
        }
    }

    @Override
    public void showMusicList(MusicListBean bean) {
        // Clearing before refilling keeps old rows from mixing with new ones.
        recommendList.clear();//是否已建议
        hotList.clear();//热门
        newList.clear();//新歌
        recommendList.addAll(bean.getData().getMusic_is_suggest_list());
        hotList.addAll(bean.getData().getMusic_use_list());
        newList.addAll(bean.getData().getMusic_new_list());

        // Each adapter gets back the list it was built over, so the call serves to redraw the
        // rows.
        hotAdapter.setNewData(hotList);
        newAdapter.setNewData(newList);
        recommendAdapter.setNewData(recommendList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered at this screen's first download.
        if (downloadManager != null) {
            // Unregistering only when registered avoids the IllegalArgumentException that
            // unregisterReceiver throws for an unknown receiver.
            unregisterReceiver(receiver);
        }
    }
}
