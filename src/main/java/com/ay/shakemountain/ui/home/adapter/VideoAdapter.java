/*
 * Drives a video feed in which each row holds a looping JZVideo player, the author's avatar and
 * name, the music title, a caption, like and comment counts, and a follow button. A full bind sets
 * up and starts the row's video and fills every field. A bind with one of the NOTIFY_* payloads
 * redraws only the follow, like or comment part and leaves the video untouched. Taps are never
 * handled here: they are passed by position to callbacks registered through the setters. After the
 * host changes the list, a notify with the matching payload redraws that part.
 */
package com.ay.shakemountain.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.ay.shakemountain.R;
import com.ay.shakemountain.model.bean.VideoListBean;
import com.ay.shakemountain.ui.home.video.JZVideoPlayerStandardLoopVideo;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.MyUtils;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private Context mContext;
    private List<VideoListBean.DataBean.ListBean> list;

    public VideoAdapter(Context mContext, List<VideoListBean.DataBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Payload codes passed to notifyItemChanged(position, payload); the bind method reads the
     * first payload as one of these to pick a partial refresh.
     */
    public static final int NOTIFY_ATTENTION = 10086;
    public static final int NOTIFY_LIKE = 10087;
    public static final int NOTIFY_COMMENT = 10088;
    /**
     * This is one flag for the whole adapter, flipped by a tap on any row's player.
     */
    private boolean isvideo;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //这是的空data 就是 onBindViewHolder(ViewHolder holder, int position)方法 所以不用重写
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, List<Object> data) {
        // An empty payload list means a full bind, as on first display or after
        // notifyDataSetChanged. For example, notifyItemChanged(3, NOTIFY_LIKE) arrives with data
        // holding 10087 and takes the like branch below.
        if (data.isEmpty()) {
            // setVideoImageDisplayType is static on JzvdStd, so the value chosen here applies to
            // every player. An is_upload other than 0 or 1 leaves whatever the last bound row set.
            if (list.get(position).getIs_upload() == 0) {
                JzvdStd.setVideoImageDisplayType(1);
            } else if (list.get(position).getIs_upload() == 1) {
                JzvdStd.setVideoImageDisplayType(0);
            }
            holder.jzvideo.setUp(list.get(position).getMedia_url()
                    , "", 0);

            // This is a static flag, so it is turned off for all players, not only this row.
            JzvdStd.SAVE_PROGRESS = false;
            // The standard player controls are hidden so the row shows only the video, and
            // startVideo begins playback as soon as the row is bound.
            holder.jzvideo.backButton.setVisibility(View.GONE);
            holder.jzvideo.batteryTimeLayout.setVisibility(View.GONE);
            holder.jzvideo.fullscreenButton.setVisibility(View.GONE);
            holder.jzvideo.progressBar.setVisibility(View.GONE);
            holder.jzvideo.currentTimeTextView.setVisibility(View.GONE);
            holder.jzvideo.totalTimeTextView.setVisibility(View.GONE);
            holder.jzvideo.thumbImageView.setVisibility(View.GONE);
            holder.jzvideo.startVideo();

            holder.user_name.setText(String.format("@%s", list.get(position).getNickname()));
            GlideUtil.loadCircleImgForHead(mContext, holder.user_img, list.get(position).getAvatar());
            holder.my_music.setText(list.get(position).getMusic_name());

            holder.text_edit.setText(list.get(position).getName());
            holder.like_num.setText(MyUtils.num(list.get(position).getLike_count()));
            holder.comment_num.setText(MyUtils.num(list.get(position).getComment_count()));
            // A value other than "1" or "0" changes neither the text nor the background, so a
            // recycled row keeps what it last showed.
            if (list.get(position).getIs_attention().equals("1")) {
                holder.isonline.setText("已关注");
                holder.isonline.setBackgroundResource(R.drawable.homeisonlineyuanjiao);
            } else if (list.get(position).getIs_attention().equals("0")) {
                holder.isonline.setText("关注");
                holder.isonline.setBackgroundResource(R.drawable.edittextyuanjiao);
            }

            // Any value other than "1" shows the not-liked icon.
            if (list.get(position).getIs_like().equals("1")) {
                holder.my_like.setImageResource(R.mipmap.like);
            } else {
                holder.my_like.setImageResource(R.mipmap.like2_2x);
            }

        } else {
            // Only the first payload is read, and it must be an Integer. A code outside the three
            // cases redraws nothing, though the listeners below are still rebound.
            switch ((int) data.get(0)) {
                case NOTIFY_ATTENTION://关注or未关注
                    if (list.get(position).getIs_attention().equals("1")) {
                        holder.isonline.setText("已关注");
                        holder.isonline.setBackgroundResource(R.drawable.homeisonlineyuanjiao);
                    } else if (list.get(position).getIs_attention().equals("0")) {
                        holder.isonline.setText("关注");
                        holder.isonline.setBackgroundResource(R.drawable.edittextyuanjiao);
                    }
                    break;
                case NOTIFY_LIKE://点赞or取消点赞
                    if (list.get(position).getIs_like().equals("1")) {
                        holder.my_like.setImageResource(R.mipmap.like);
                    } else {
                        holder.my_like.setImageResource(R.mipmap.like2_2x);
                    }
                    holder.like_num.setText(MyUtils.num(list.get(position).getLike_count()));
                    break;
                case NOTIFY_COMMENT://评论or取消评论
                    holder.comment_num.setText(MyUtils.num(list.get(position).getComment_count()));
                    break;
            }
        }

        // Listeners are set after both branches, so a partial bind also refreshes the position
        // they capture. Both arms forward the tap to the start button; the flag only records
        // alternate taps.
        holder.jzvideo.setOnClickListener(view -> {
            if (isvideo) {
                holder.jzvideo.startButton.performClick();
                isvideo = false;
            } else {
                holder.jzvideo.startButton.performClick();
                isvideo = true;
            }
        });

        holder.fenxiang.setOnClickListener(view -> mOnClickListener.Click(position));
        holder.user_img.setOnClickListener(view -> onClickHeaderListener.onClick(position));
        // Which callback fires depends on the list data, not on the icon. The adapter changes
        // neither, so the icon updates only after the host changes is_like and notifies.
        holder.my_like.setOnClickListener(view -> {
            if (list.get(position).getIs_like().equals("1")) {
                mNoMyLikeClickListener.NoLikeClick(position);
            } else {
                mOnMyLikeClickListener.LikeClick(position);
            }
        });

        //关注
        holder.isonline.setOnClickListener(view -> {
            // Here the choice is read from the button's label, which the bind branches set from
            // is_attention. A label that is neither string fires no callback.
            if (holder.isonline.getText().toString().equals("已关注")) {
                mOnNoAttentionClickListener.NoAttentionClick(position);
            } else if (holder.isonline.getText().toString().equals("关注")) {
                mOnAttentionClickListener.AttentionClick(position);
            }
        });

        holder.my_message.setOnClickListener(view ->
                mOnCommentClickListener.CommentClick(position));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    //仅用来上拉加载
    public void setDatas(List<VideoListBean.DataBean.ListBean> list) {
        this.list = list;
    }

    //刷新数据
    public void setUpData(List<VideoListBean.DataBean.ListBean> list) {
        // Refills the current list object and redraws all rows, which fully rebinds each visible
        // row and sets up and starts its video again.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Fields are looked up once per inflated item_video row. The jzvideo field uses the looping
     * player subclass, whose controls the bind step hides.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        JZVideoPlayerStandardLoopVideo jzvideo;
        public ImageView user_img;
        ImageView my_like;
        ImageView my_message;
        ImageView fenxiang;
        public TextView user_name;
        TextView text_edit;
        TextView my_music;
        TextView like_num;
        TextView comment_num;
        TextView isonline;

        public ViewHolder(View convertView) {
            super(convertView);
            rootView = convertView;
            jzvideo = convertView.findViewById(R.id.jzvideo);
            user_img = convertView.findViewById(R.id.user_img);
            my_like = convertView.findViewById(R.id.my_like);
            my_message = convertView.findViewById(R.id.my_message);
            fenxiang = convertView.findViewById(R.id.fenxiang);
            user_name = convertView.findViewById(R.id.user_name);
            text_edit = convertView.findViewById(R.id.text_edit);
            my_music = convertView.findViewById(R.id.my_music);
            like_num = convertView.findViewById(R.id.like_num);
            comment_num = convertView.findViewById(R.id.comment_num);
            isonline = convertView.findViewById(R.id.isonline);
        }
    }


    /**
     * Each setter stores one callback that the bind step invokes without a null check, so every
     * callback whose view can be tapped must be registered first.
     */
    public void setOnClickHeaderListener(onClickHeaderListener onClickHeaderListener) {
        this.onClickHeaderListener = onClickHeaderListener;
    }

    private onClickHeaderListener onClickHeaderListener;

    public interface onClickHeaderListener {
        void onClick(int position);
    }

    public void setOnNoAttentionClickListener(onNoAttentionClickListener mOnNoAttentionClickListener) {
        this.mOnNoAttentionClickListener = mOnNoAttentionClickListener;
    }

    private onNoAttentionClickListener mOnNoAttentionClickListener;

    public interface onNoAttentionClickListener {
        void NoAttentionClick(int position);
    }

    public void setOnCommentClickListener(onCommentClickListener mOnCommentClickListener) {
        this.mOnCommentClickListener = mOnCommentClickListener;
    }

    private onCommentClickListener mOnCommentClickListener;

    public interface onCommentClickListener {
        void CommentClick(int position);
    }


    public void setOnAttentionClickListener(onAttentionClickListener mOnAttentionClickListener) {
        this.mOnAttentionClickListener = mOnAttentionClickListener;
    }

    private onAttentionClickListener mOnAttentionClickListener;

    public interface onAttentionClickListener {
        void AttentionClick(int position);
    }


    public void setNoMyLikeClickListener(onNoMyLikeClickListener mNoMyLikeClickListener) {
        this.mNoMyLikeClickListener = mNoMyLikeClickListener;
    }

    private onNoMyLikeClickListener mNoMyLikeClickListener;

    public interface onNoMyLikeClickListener {
        void NoLikeClick(int position);
    }


    public void setOnMyLikeClickListener(onMyLikeClickListener mOnMyLikeClickListener) {
        this.mOnMyLikeClickListener = mOnMyLikeClickListener;
    }

    private onMyLikeClickListener mOnMyLikeClickListener;

    public interface onMyLikeClickListener {
        void LikeClick(int position);
    }

    public void setOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    private onClickListener mOnClickListener;

    public interface onClickListener {
        void Click(int position);
    }

}
