/*
 * Lets a logged-in user edit a profile. initView fills the form from a UserInfoBean.DataBean
 * passed in the intent. Clicks open a city picker, a sex sheet or a photo dialog, and submit sends
 * the form through EditUserInfoPresenter, whose answer comes back in showEditUserInfo. The avatar
 * has its own path: the camera or gallery yields a URI, startPhotoZoom hands it to a crop activity
 * that writes to uritempFile, and onActivityResult decodes that file, shows it and passes the
 * bitmap to upLoadFile, which posts it as multipart with OkHttp. The fields file and uritempFile
 * carry state between these steps.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.UserInfoBean;
import com.ay.shakemountain.presenter.mine.EditUserInfoPresenter;
import com.ay.shakemountain.utils.FileProvider7;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.ImageUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.PermissionUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.ay.shakemountain.widget.ActionSheetDialog;
import com.ay.shakemountain.widget.SelectImageDialog;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class EditUserinfoActivity extends BaseActivity<EditUserInfoPresenter>
        implements ShakeMpuntainContract.EditUserInfoView,View.OnClickListener {
    /**
     * These view fields are filled by EditUserinfoActivity_ViewBinding from layout ids, and
     * initView reads them.
     */
    RelativeLayout exit;
    TextView editTitleText;
    TextView submit;

    /**
     * The three request codes tell onActivityResult whether a result came from the gallery, the
     * camera or the crop activity.
     */
    public static final int INTENT_REQUEST_CODE_PICK = 0;//请求码PICK
    public static final int INTENT_REQUEST_CODE_TAKE = 1;//请求码TAKE
    public static final int INTENT_REQUEST_CODE_CUTTING = 2;//请求码CUTTING
    TextView line;
    ImageView editUserimg;
    EditText editUsername;
    RelativeLayout recycleOne;
    TextView editUsergrade;
    RelativeLayout recycleTwo;
    TextView editDoushannumber;
    RelativeLayout recycleThree;
    EditText userSignatrue;
    RelativeLayout recycleFoer;
    TextView userSex;
    RelativeLayout recycleFive;
    TextView editUseraddress;
    ImageView editUsergradeImg;
    RelativeLayout editAddress;
    TextView tvVip;
    //提交修改时的请求参数
    private HashMap<String, Object> mMap;
    //上一个页面传来的对象
    private UserInfoBean.DataBean mUserInfoBean;
    /**
     * The camera writes each photo under this name in external storage, replacing the previous
     * one. upLoadFile also passes this name to ImageUtil.saveBitmap.
     */
    public static final String IMAGE_FILE_NAME = "duoshanhead.png";
    private SelectImageDialog selectImageDialog;
    /**
     * takephoto sets this to the camera target, and onActivityResult checks it before cropping.
     * upLoadFile later replaces it with the saved upload file.
     */
    private File file;
    /**
     * startPhotoZoom sets the crop output location, and the crop branch of onActivityResult reads
     * it back, so cropping must start before that branch can succeed.
     */
    private Uri uritempFile;
    /**
     * Created with the activity and initialised in getLayout. showAddress configures and shows it
     * each time it is called.
     */
    CityPickerView mPicker=new CityPickerView();

    @Override
    protected int getLayout() {
        // The picker is initialised with this activity as a side effect of supplying the layout
        // id.
        mPicker.init(this);
        return R.layout.activity_edit_userinfo;
    }

    @Override
    protected EditUserInfoPresenter createPresenter() {
        return new EditUserInfoPresenter();
    }

    @Override
    protected void initView() {
        // One map is reused for every submit. Each submit writes the same six keys, so every
        // earlier value is overwritten.
        mMap=new HashMap<>();
        Intent intent = getIntent();
        // Precondition: the starting intent carries a UserInfoBean.DataBean under the key "data",
        // and every line below reads from it directly.
        mUserInfoBean = (UserInfoBean.DataBean) intent.getSerializableExtra("data");
        editUsername.setText(mUserInfoBean.getNickname());
        GlideUtil.loadCircleImgForHead(this, editUserimg, mUserInfoBean.getAvatar());
        // The address starts as whatever getProvince_id returns. submit sends this text back as
        // province_id, so a picked address replaces it with the joined place names.
        editUseraddress.setText(mUserInfoBean.getProvince_id());
        userSignatrue.setText(mUserInfoBean.getSignature());
        editDoushannumber.setText(mUserInfoBean.getShakeid());
        // A null or empty sex shows a prompt instead. submit treats that prompt like any other
        // text that is not 男.
        if (!TextUtils.isEmpty(mUserInfoBean.getSex())){
            userSex.setText(mUserInfoBean.getSex());
        }else {
            userSex.setText("请选择性别");
        }
        editUsergrade.setText(mUserInfoBean.getGrade_name());
        GlideUtil.loadImg(this,editUsergradeImg,mUserInfoBean.getGrade_icon());
        //事件处理
        exit.setOnClickListener(this);
        submit.setOnClickListener(this);
        editUserimg.setOnClickListener(this);
        // editUseraddress and editUsergrade get this listener, but onClick has no case for their
        // ids, so their clicks fall through to default. recycleFive opens the sex sheet.
        editUseraddress.setOnClickListener(this);
        editUsergrade.setOnClickListener(this);
        editAddress.setOnClickListener(this);
        recycleFive.setOnClickListener(this);
        // The VIP flag decides whether the label shows the expiry text or a no-membership label.
        if (mUserInfoBean.getIs_vip()){
            tvVip.setText(mUserInfoBean.getVip_expiry());
        }else {
            tvVip.setText("暂无会员");
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        // Only exit, submit, edit_userimg, edit_address and recycle_five have cases. Clicks on any
        // other registered view do nothing.
        switch (v.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.submit:
                //修改用户信息
                if (UserInfo.getInstance().isLogin()) {
                    // The sex label alone decides the code: the text 男 sends "1", and any other
                    // text sends "2", including the prompt set in initView. Nothing is sent when
                    // the user is not logged in.
                    if (userSex.getText().toString().equals("男")){
                        mMap.put("uqid", UserInfo.getInstance().getUserId());
                        mMap.put("nickname", editUsername.getText().toString());
                        mMap.put("shakeid",editDoushannumber.getText().toString());
                        mMap.put("sex","1");
                        mMap.put("signature", userSignatrue.getText().toString());
                        mMap.put("province_id",editUseraddress.getText().toString());
                        // The server's reply arrives through showEditUserInfo.
                        presenter.getEditUserInfo(mMap);
                    }else {
                        mMap.put("uqid", UserInfo.getInstance().getUserId());
                        mMap.put("nickname", editUsername.getText().toString());
                        mMap.put("shakeid",editDoushannumber.getText().toString());
                        mMap.put("sex","2");
                        mMap.put("signature", userSignatrue.getText().toString());
                        mMap.put("province_id",editUseraddress.getText().toString());
                        presenter.getEditUserInfo(mMap);
                    }
                }
                break;
            // The photo dialog opens only after the camera and both storage permissions are
            // granted. A denial leaves the screen unchanged.
            case R.id.edit_userimg:
                //调用相机
                PermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        showTakePhotoDialog();
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });
                break;
            case R.id.edit_address: //选择地址
                showAddress();
                break;
            case R.id.recycle_five:
                showBottomSexDialog();
                break;
            default:
                break;
        }
    }

    /**
     * @描述 底部城市选择
     */
    private void showAddress() {
        //创建配置
        CityConfig cityConfig=new CityConfig.Builder()
                .title("选择城市")//标题
                .titleTextSize(18)//标题文字大小
                .titleTextColor("#585858")//标题文字颜色
                .titleBackgroundColor("#E9E9E9")//标题栏背景色
                .confirTextColor("#585858")//确认按钮文字颜色
                .confirmText(getString(R.string.sure))//确认按钮文字
                .confirmTextSize(16)//确认按钮文字大小
                .cancelTextColor("#585858")//取消按钮文字颜色
                .cancelText(getString(R.string.cancel))//取消按钮文字
                .cancelTextSize(16)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类，只显示省份一级，显示省市两级还是显示省市区三级
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(7)//显示item的数量
                .province("浙江省")//默认显示的省份
                .city("杭州市")//默认显示省份下面的城市
                .district("滨江区")//默认显示省市下面的区县数据
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .setCustomItemLayout(R.layout.item_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里面的textViewid
                .setLineColor("#03a9f4")//中间线的颜色
                .setLineHeigh(5)//中间线的高度
                .setShowGAT(true)//是否显示港澳台数据
                .build();
        // Config and listener are set again on the shared picker on each call, replacing those
        // from the previous call.
        mPicker.setConfig(cityConfig);
        // A selection joins the province, city and district names with no separator. With the
        // defaults, the label would read 浙江省杭州市滨江区. Cancel only shows a toast and keeps the old
        // text.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //省份province 城市city 地区district
                editUseraddress.setText(String.format("%s%s%s",province.getName(),city.getName(),district.getName()));
            }
            @Override
            public void onCancel() {
                ToastUtils.showLongToast(EditUserinfoActivity.this, "已取消修改");
            }
        });
        //显示
        mPicker.showCityPicker();
    }


    /**
     * 选择性别
     */
    private void showBottomSexDialog() {
        // Each item only changes the userSex label. Nothing is sent until submit.
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, which -> userSex.setText("男"))
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, which -> userSex.setText("女"))
                .show();
    }


    @Override
    public void showEditOnlineData(EditUserInfoBean bean) {

    }

    @Override
    public void showEditUserInfo(EditUserInfoBean bean) {
        //在这里申请结束 关闭当前界面
        //获取返回值拿到返回码
        if (bean!=null){
            // Success means error equals "0". The screen then shows a toast, posts an EventModel
            // carrying 1 on the default EventBus, and closes. Any other code is only logged, and
            // the screen stays open.
            if (bean.getError().equals("0")){
                Toast.makeText(activityCompat, "修改成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventModel<>(1));
                finish();
            }else {
                LogUtil.showLog(Constance.E,"请求码"+bean.getError());
            }
        }else {
            LogUtil.showLog(Constance.E,"请求数据是失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is checked only for the camera, whose cancel leaves no photo in file. The pick
        // and crop branches guard on data being non-null.
        if (requestCode == INTENT_REQUEST_CODE_PICK && data != null) {
            //从相册获取结果
            startPhotoZoom(data.getData());
        } else if (requestCode == INTENT_REQUEST_CODE_TAKE && resultCode == RESULT_OK && null != file) {
            //拍照获取结果
            Uri uri = FileProvider7.getUriForFile(this, file);
            // The camera file reaches the crop step through the URI that FileProvider7 returns for
            // it.
            startPhotoZoom(uri);
        } else if (requestCode == INTENT_REQUEST_CODE_CUTTING && data != null) {
            // The cropped image is read from uritempFile, not from data. try-with-resources closes
            // the stream whichever way the block ends.
            try (InputStream in = getContentResolver().openInputStream(uritempFile)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                GlideUtil.loadCircleImgForHead(EditUserinfoActivity.this, editUserimg, bitmap);
                //这里进行网络请求上传操作
                upLoadFile(bitmap);
            } catch (FileNotFoundException e) {
                // If the crop file is missing, the flow ends with a toast and no upload takes
                // place.
                ToastUtils.showShortToast(EditUserinfoActivity.this, "未找到裁剪图片");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop request asks for a 1:1 aspect and a 300 by 300 output written as JPEG to
        // uritempFile.
        intent.setDataAndType(uri, "image/*");
        //授予裁剪程序访问uri的权限
        FileProvider7.grantPermissions(EditUserinfoActivity.this, intent, uri, true);
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("scale", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX、outputY是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The output path is fixed, so each crop overwrites the previous small.jpg.
        // onActivityResult reads from this same URI.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small" + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The result returns with INTENT_REQUEST_CODE_CUTTING and is handled by the crop branch of
        // onActivityResult.
        startActivityForResult(intent, INTENT_REQUEST_CODE_CUTTING);
    }

    /**
     * 底部选择对话框
     */
    public void showTakePhotoDialog() {
        // The dialog is built once and reused, but its listener is set again on every show.
        if (selectImageDialog == null) {
            selectImageDialog = new SelectImageDialog(this, R.style.selectPicDialogstyle);
        }
        selectImageDialog.show();
        selectImageDialog.setItemClickListener(new SelectImageDialog.ItemClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void takephoto() {
                //打开相机拍照
                file = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                // If no activity resolves the capture intent, nothing is launched.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    // The camera writes straight into file through this URI. The TAKE branch of
                    // onActivityResult therefore relies on file rather than on the returned
                    // intent.
                    Uri uri = FileProvider7.getUriForFile(EditUserinfoActivity.this, file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, INTENT_REQUEST_CODE_TAKE);
                }

            }

            @Override
            public void album() {
                //相册打开本地文件
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image's URI comes back in data and goes on to startPhotoZoom.
                startActivityForResult(intent, INTENT_REQUEST_CODE_PICK);
            }
        });
    }

    /**
     * 上传头像
     */
    private void upLoadFile(Bitmap bitmap) {
        // Each upload builds its own client.
        final OkHttpClient client = new OkHttpClient.Builder()
                .build();
        //创建  请求体构建者
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder(); //混合体，可以传字符串又传文件
        try {
            // The saved bitmap replaces the file reference. The request is sent only if the save
            // returns an existing file and the user is logged in.
            file = ImageUtil.saveBitmap(EditUserinfoActivity.this, bitmap, IMAGE_FILE_NAME);
            if (file != null && file.exists()) {
                if (UserInfo.getInstance().isLogin()) {
                    // The form has two parts: uqid with the user id, and avatar carrying the file
                    // under its own name.
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    //创建请求体
                    MultipartBody requestBody = requestBodyBuilder
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("uqid", UserInfo.getInstance().getUserId())
                            .addFormDataPart("avatar", file.getName(), fileBody)
                            .build();
                    //创建请求
                    Request request = new Request.Builder()
                            .url(Constance.AVATAR_HOST + "/api/mine/user_info_edit")
                            .post(requestBody)
                            .build();
                    // enqueue runs the call off the main thread and calls back on an OkHttp worker
                    // thread, which is why the toast below is posted through runOnUiThread. A
                    // failure is only logged.
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i("tag", "==========" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // A missing body leaves res empty. Gson returns null for empty input,
                            // so resultBean is null in that case and nothing is shown.
                            String res = "";
                            if (response.body() != null) {
                                res = response.body().string();
                            }
                            // The body is read once on the worker thread and copied into a final
                            // local so the UI lambda can use it.
                            final String finalRes = res;
                            runOnUiThread(() -> {
                                Gson gson = new Gson();
                                EditUserInfoBean resultBean = gson.fromJson(finalRes, EditUserInfoBean.class);
                                //获取返回值拿到返回码
                                if (resultBean != null && resultBean.getError().equals("0")){
                                    Toast.makeText(activityCompat, "上传成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}
