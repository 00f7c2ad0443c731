/*
 * Shows a list of background music tracks and lets the user download one or pick one for use. The
 * list is either search results (type 0, queried by the "music_name" extra) or a paged category
 * list (types 1–3). initView builds one adapter per mode over searchList or allList, initData
 * sends the first request, and the presenter answers through showMusicSearchData or
 * showMusicListData. A download sets a per-item flag that blocks refresh and paging. A
 * download-complete broadcast runs checkDownloadStatus, which rebinds rows so that a finished file
 * shows as usable. Picking a track posts a sticky EventModel with code 6 carrying a TCBGMInfo,
 * then closes MusicActivity and this screen.
 */
package com.ay.shakemountain.ui.recording;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.MusicSearchBean;
import com.ay.shakemountain.model.bean.MusicShowListBean;
import com.ay.shakemountain.presenter.recording.MusicAllPresenter;
import com.ay.shakemountain.ui.recording.activity.MusicActivity;
import com.ay.shakemountain.ui.ugcui.TCBGMInfo;
import com.ay.shakemountain.utils.AppManager;
import com.ay.shakemountain.utils.GlideUtil;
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

public class MusicAllActivity extends BaseActivity<MusicAllPresenter> implements ShakeMpuntainContract.MusicSearchDataView {

    @BindView(R.id.rv_music)
    RecyclerView rvMusic;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_null)
    TextView tvNull;

    /**
     * Raw adapter, set in initView: over searchList for type 0, or over allList for types 1–3. No
     * other type value assigns it.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Backing list for search mode. The adapter holds this same instance, so results are copied in
     * with clear/addAll and then handed back through setNewData.
     */
    private List<MusicSearchBean.DataBean> searchList = new ArrayList<>();
    /**
     * Backing list for the category modes. Pages are appended here while paging and replaced on
     * refresh; its download flags gate refresh and paging.
     */
    private List<MusicShowListBean.DataBean.ListBean> allList = new ArrayList<>();
    /**
     * Null until the first download on this screen. Non-null also means the receiver is
     * registered, which onDestroy relies on.
     */
    private DownloadManager downloadManager;
    /**
     * Id of the most recently enqueued download; checkDownloadStatus queries only this id.
     */
    private long mTaskId;
    /**
     * Taken from the "type" intent extra, defaulting to -1; it picks the adapter, the request and
     * the click handler.
     */
    private int type;
    private LinearLayoutManager mLayoutManager;
    /**
     * Refreshed on every scroll by onScrolled and compared with the item count once scrolling
     * stops.
     */
    private int lastVisibleItem;
    /**
     * last_page from the latest successful list response; paging continues only while it is at
     * least page.
     */
    private int lastPage;
    /**
     * Registered for ACTION_DOWNLOAD_COMPLETE at the first download; every such broadcast
     * re-checks the latest task.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    @Override
    protected int getLayout() {

        return R.layout.activity_music_all;

    }

    @Override
    protected MusicAllPresenter createPresenter() {
        return new MusicAllPresenter();
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 0:
                // The local name is the track name plus ".mp3", so "Rain" becomes "Rain.mp3". It
                // is stored as localUrl and used both as the download file name and for the
                // existence check below.
                mAdapter = new BaseQuickAdapter<MusicSearchBean.DataBean, BaseViewHolder>(R.layout.item_music, searchList) {
                    @Override
                    protected void convert(BaseViewHolder helper, MusicSearchBean.DataBean item) {
                        GlideUtil.loadImg(MusicAllActivity.this, (ImageView) helper.getView(R.id.music_img), item.getCover_url());
                        helper.setText(R.id.music_name, item.getName());
                        helper.setText(R.id.music_author, item.getAuthor());
                        TextView mTvBtn = helper.getView(R.id.tv_btn);
                        String newFileName = item.getName() + ".mp3";
                        item.setLocalUrl(newFileName);
                        // A file already on disk turns the button into "use" and clears the
                        // download flag, so a finished download shows as usable once the row is
                        // rebound. A failed download clears its flag in checkDownloadStatus.
                        if (fileIsExists(MFileUtils.getCustomMusic() + "/" + newFileName)) {
                            //说明有这个文件
                            mTvBtn.setText("使用");
                            mTvBtn.setBackgroundResource(R.drawable.music_user);
                            item.setUse(true);
                            item.setDownload(false);
                        } else {
                            if (item.isDownload()) {
                                mTvBtn.setText("正在下载");
                            } else {
                                mTvBtn.setText("下载");
                            }
                            mTvBtn.setBackgroundResource(R.drawable.selector_attention_jianbian);
                            item.setUse(false);
                        }
                        helper.addOnClickListener(R.id.tv_btn);
                    }
                };
                break;
            case 1:
            case 2:
            case 3:
                // The category modes hide the empty label at once; search mode hides it only when
                // a non-empty result arrives.
                tvNull.setVisibility(View.GONE);
                // Same row binding as search mode, but over allList and with the button read as a
                // Button.
                mAdapter = new BaseQuickAdapter<MusicShowListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_music, allList) {
                    @Override
                    protected void convert(BaseViewHolder helper, MusicShowListBean.DataBean.ListBean item) {
                        GlideUtil.loadImg(MusicAllActivity.this, (ImageView) helper.getView(R.id.music_img), item.getCover_url());
                        helper.setText(R.id.music_name, item.getName());
                        helper.setText(R.id.music_author, item.getAuthor());
                        Button mTvBtn = helper.getView(R.id.tv_btn);
                        String newFileName = item.getName() + ".mp3";
                        item.setLocalUrl(newFileName);
                        if (fileIsExists(MFileUtils.getCustomMusic() + "/" + newFileName)) {
                            //说明有这个文件
                            mTvBtn.setText("使用");
                            mTvBtn.setBackgroundResource(R.drawable.music_user);
                            item.setUse(true);
                            item.setDownload(false);
                        } else {
                            if (item.isDownload()) {
                                mTvBtn.setText("正在下载");
                            } else {
                                mTvBtn.setText("下载");
                            }
                            mTvBtn.setBackgroundResource(R.drawable.selector_attention_jianbian);
                            item.setUse(false);
                        }
                        helper.addOnClickListener(R.id.tv_btn);
                    }
                };
                break;
        }
        mLayoutManager = new LinearLayoutManager(this);
        rvMusic.setLayoutManager(mLayoutManager);
        rvMusic.setAdapter(mAdapter);
        // Listeners are installed last because they attach to mAdapter, which exists only after
        // the switch above.
        initListener();
    }


    @Override
    protected void initData() {
        switch (type) {
            case 0://搜索
                // The search request carries the user id and the query name from the intent.
                HashMap<String, Object> params = new HashMap<>();
                params.put("uqid", UserInfo.getInstance().getUserId());
                params.put("name", getIntent().getStringExtra("music_name"));
                presenter.getMusicSearchData(params);
                break;
            case 1:
            case 2:
            case 3:
                // The category request sends the type as a string; the first request carries no
                // page key.
                HashMap<String, Object> params2 = new HashMap<>();
                params2.put("uqid", UserInfo.getInstance().getUserId());
                params2.put("type", type + "");
                presenter.getMusicListData(params2);
                break;
        }
    }

    public void initListener() {

        swipeRefresh.setOnRefreshListener(() -> {

            // Search mode has no refresh, so the spinner is stopped at once.
            if (type != 0) {
                // Any row still downloading blocks the refresh. Refresh clears and refills
                // allList, and the download flags live on those items.
                boolean downloading = false;
                for (MusicShowListBean.DataBean.ListBean bean : allList) {
                    if (bean.isDownload()) {
                        downloading = true;
                    }
                }
                if (!downloading) {
                    // Paging is reset: page returns to 1, and isLoad is false so that
                    // showMusicListData replaces the list instead of appending to it.
                    page = 1;
                    isLoad = false;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("uqid", UserInfo.getInstance().getUserId());
                    params.put("type", type + "");
                    presenter.getMusicListData(params);
                } else {
                    Toast.makeText(this, "当前音乐文件正在下载，请下载完成后操作", Toast.LENGTH_SHORT).show();
                    swipeRefresh.setRefreshing(false);
                }
            } else {
                swipeRefresh.setRefreshing(false);
            }

        });
        rvMusic.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging runs only in the category modes, and only when a scroll comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && type != 0) {
                    boolean downloading = false;
                    for (MusicShowListBean.DataBean.ListBean bean : allList) {
                        if (bean.isDownload()) {
                            downloading = true;
                        }
                    }
                    if (!downloading) {
                        // Loads more while page has not passed lastPage. With lastPage 2 and page
                        // 1 the check passes, page becomes 2 and page 2 is requested.
                        if (lastPage >= page) {
                            // The last row is visible, for example with 20 items and
                            // lastVisibleItem 19, since 19 + 1 == 20.
                            if (lastVisibleItem + 1 == mAdapter.getItemCount()) {
                                //加载数据
                                isLoad = true;
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("uqid", UserInfo.getInstance().getUserId());
                                params.put("type", type + "");
                                page++;
                                params.put("page", page);
                                presenter.getMusicListData(params);
                            }
                            // The row before last also triggers a load, for example with 20 items
                            // and lastVisibleItem 18.
                            if (lastVisibleItem + 2 == mAdapter.getItemCount()) {
                                //加载数据
                                isLoad = true;
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("uqid", UserInfo.getInstance().getUserId());
                                params.put("type", type + "");
                                page++;
                                params.put("page", page);
                                presenter.getMusicListData(params);
                            }
                        }
                    } else {
                        Toast.makeText(MusicAllActivity.this, "当前音乐文件正在下载，请下载完成后操作", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position of the last visible row, read when scrolling stops.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        switch (type) {
            case 0:
                // Each row button has three states: use the local file, already downloading, or
                // start a download.
                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.tv_btn: {
                            // isUse is set by convert when the mp3 exists in the custom music
                            // folder.
                            if (searchList.get(position).isUse()) {
                                TCBGMInfo tcbgmInfo = new TCBGMInfo();
                                // Selecting a track requires the local file, and the duration
                                // is read from it too.
                                tcbgmInfo.setPath(MFileUtils.getCustomMusic() + "/" + searchList.get(position).getLocalUrl());
                                tcbgmInfo.setDuration(Long.parseLong(getRingDuring(tcbgmInfo.getPath())));
                                tcbgmInfo.setSongName(searchList.get(position).getName());
                                tcbgmInfo.setSingerName(searchList.get(position).getAuthor());
                                // Posted sticky, so a subscriber that registers after this post
                                // still receives the code-6 event.
                                EventBus.getDefault().postSticky(new EventModel<>(6, tcbgmInfo));
                                // Asks AppManager to finish MusicActivity too, then closes this
                                // screen.
                                AppManager.getAppManager().finishActivity(MusicActivity.class);
                                finish();
                            } else if (searchList.get(position).isDownload()) {
                                ToastUtils.showShortToast(MusicAllActivity.this, "当前文件正在下载，请勿重复点击");
                            } else {
                                // The flag is set before notifying, so the row rebinds with the
                                // downloading text and refresh and paging stay blocked.
                                searchList.get(position).setDownload(true);
                                adapter.notifyDataSetChanged();
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(searchList.get(position).getUrl()));
                                // Saves the file under the public directory given by
                                // getDownloadMusic, named with the row's localUrl.
                                request.setDestinationInExternalPublicDir(MFileUtils.getDownloadMusic(), searchList.get(position).getLocalUrl());
                                if (downloadManager == null) {
                                    // registered once, at the first download; released at destroy
                                    registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                }
                                // Assigning the service only after the null check is what limits
                                // receiver registration to the first download.
                                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                // Overwrites the previous task id, so only the latest download is
                                // checked when a completion arrives.
                                mTaskId = downloadManager.enqueue(request);
                            }
                            break;
                        }
                    }
                });
                break;
            case 1:
            case 2:
            case 3:
                // Same three-state button as search mode, applied to allList rows.
                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.tv_btn: {
                            if (allList.get(position).isUse()) {
                                TCBGMInfo tcbgmInfo = new TCBGMInfo();
                                tcbgmInfo.setPath(MFileUtils.getCustomMusic() + "/" + allList.get(position).getLocalUrl());
                                tcbgmInfo.setDuration(Long.parseLong(getRingDuring(tcbgmInfo.getPath())));
                                tcbgmInfo.setSingerName(allList.get(position).getName());
                                tcbgmInfo.setSongName(allList.get(position).getName());
                                tcbgmInfo.setSingerName(allList.get(position).getAuthor());
                                EventBus.getDefault().postSticky(new EventModel<>(6, tcbgmInfo));
                                AppManager.getAppManager().finishActivity(MusicActivity.class);
                                finish();
                            } else if (allList.get(position).isDownload()) {
                                ToastUtils.showShortToast(MusicAllActivity.this, "当前文件正在下载，请勿重复点击");
                            } else {
                                allList.get(position).setDownload(true);
                                adapter.notifyDataSetChanged();
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(allList.get(position).getUrl()));
                                request.setDestinationInExternalPublicDir(MFileUtils.getDownloadMusic(), allList.get(position).getLocalUrl());
                                if (downloadManager == null) {
                                    // registered once, at the first download; released at destroy
                                    registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                }
                                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                mTaskId = downloadManager.enqueue(request);
                            }
                            break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void showMusicSearchData(MusicSearchBean bean) {
        // Only error "0" is handled; any other response leaves the list and the empty label
        // unchanged.
        if (bean.getError().equals("0")) {
            // The empty label is hidden on a non-empty result and never shown again by this
            // method.
            if (bean.getData().size() > 0) {
                tvNull.setVisibility(View.GONE);
            }
            // The list contents are replaced in place, and setNewData receives the same instance
            // the adapter already holds.
            searchList.clear();
            searchList.addAll(bean.getData());
            mAdapter.setNewData(searchList);
        }
    }

    /**
     * Set to false for the first load and for refresh, and to true for paging; it decides whether
     * a response replaces allList or is appended to it.
     */
    private boolean isLoad = false;

    @Override
    public void showMusicListData(MusicShowListBean bean) {
        if (bean.getError().equals("0")) {
            // Stored on every success so the paging check uses the server's latest page count.
            lastPage = bean.getData().getLast_page();
            // On the first load or a refresh, the spinner stops and the list is replaced.
            if (!isLoad) {
                swipeRefresh.setRefreshing(false);
                allList.clear();
                allList.addAll(bean.getData().getList());
                mAdapter.setNewData(allList);
            } else {
                // A paging response is appended to the rows already shown.
                allList.addAll(bean.getData().getList());
                mAdapter.setNewData(allList);
            }
        } else {
            // On an error the spinner is stopped so the user can pull again.
            swipeRefresh.setRefreshing(false);
        }
    }


    /**
     * Current page number. It starts at 1, rises before each paging request and returns to 1 on
     * refresh.
     */
    private int page = 1;


    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Returns the media duration in milliseconds as a string, or null if the url is null or the
     * lookup fails. The callers pass the downloaded local file; a remote url would be read over
     * the network, sending the User-Agent header below.
     */
    public static String getRingDuring(String url) {
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (url != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent",
                        "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                mmr.setDataSource(url, headers);
            }

            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒
        } catch (Exception ex) {
            // a failed lookup yields a null duration
        } finally {
            // Release runs in finally, so the retriever is freed even when setDataSource or
            // extraction throws. It is caught because release can declare IOException.
            try { mmr.release(); } catch (java.io.IOException ignored) { }
        }
        Log.e("ryan", "duration " + duration);
        return duration;
    }

    /**
     * Returns true only when File.exists reports the path. An exception while checking also yields
     * false.
     */
    public boolean fileIsExists(String strFile) {
        boolean status;
        try {
            File f = new File(strFile);
            status = f.exists();
        } catch (Exception e) {
            return false;
        }
        if (!status) {
            return false;
        }
        return true;
    }

    /**
     * Reads the status of the task in mTaskId through a DownloadManager query. A cursor with no
     * row does nothing.
     */
    private void checkDownloadStatus() {//检查下载状态
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);//筛选下载任务，传入任务ID，可变参数
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // In-progress states change nothing; a later broadcast checks again.
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // On success, rebinding lets convert find the file, switch the row to usable
                    // and clear its download flag.
                    mAdapter.notifyDataSetChanged();
                    ToastUtils.showShortToast(this, "下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.i("", ">>>下载失败");
                    // The failed row offers download again, and refresh and paging are allowed.
                    String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                    for (MusicSearchBean.DataBean bean : searchList) {
                        if (uri.equals(bean.getUrl())) {
                            bean.setDownload(false);
                        }
                    }
                    for (MusicShowListBean.DataBean.ListBean bean : allList) {
                        if (uri.equals(bean.getUrl())) {
                            bean.setDownload(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered at this screen's first download.
        if (downloadManager != null) {
            // Unregisters only when downloadManager is set, since that is when the receiver was
            // registered.
            unregisterReceiver(receiver);
        }
    }
}
