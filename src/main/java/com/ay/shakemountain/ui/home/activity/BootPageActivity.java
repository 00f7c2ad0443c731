/*
 * Acts as the entry screen that leads to MainActivity. initView first reads the app's signing
 * certificates. It then either shows WindoDialog on the first open or goes straight to a runtime
 * permission request. Each path starts MainActivity and finishes this screen only when the
 * requested permissions are granted. Tapping tvEnter starts the same request for the storage
 * permissions alone, without the camera.
 */
package com.ay.shakemountain.ui.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.TextView;

import com.ay.shakemountain.MainActivity;
import com.ay.shakemountain.R;
import com.ay.shakemountain.apps.AppContext;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.base.interfaces.IPersenter;
import com.ay.shakemountain.utils.PermissionUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.ay.shakemountain.widget.WindoDialog;

import java.text.NumberFormat;

public class BootPageActivity extends BaseActivity {

    TextView tvEnter;
    private WindoDialog windoDialog;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        isMyApp();
        // A first open must pass through the dialog before any permission prompt; later opens skip
        // the dialog.
        if (UserInfo.getInstance().isFirstOpen()) {
            showWindowDialog();
        } else {
            // All three permission requests in this class share request code 1. On grant,
            // MainActivity is started and this screen is finished so that Back does not return
            // here. A denial does nothing and leaves the boot page on screen.
            PermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            startActivity(new Intent(BootPageActivity.this, MainActivity.class));
                            finish();
                        }

                        @Override
                        public void onPermissionDenied() {

                        }
                    });
        }

    }

    @Override
    protected IPersenter createPresenter() {
        // This screen needs no presenter, so null is handed to the base class.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_boot_page;
    }

    public void showWindowDialog() {
        windoDialog = new WindoDialog(this, R.style.PublicDialog);
        windoDialog.show();
        // Declining in the dialog finishes this screen without requesting anything. Agreeing runs
        // the same three-permission request that later opens run directly.
        windoDialog.setItemClickListener(new WindoDialog.ItemClickListener() {
            @Override
            public void disagree() {
                finish();
            }

            @Override
            public void agree() {

                PermissionUtils.requestPermissionsResult(BootPageActivity.this, 1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                startActivity(new Intent(BootPageActivity.this, MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onPermissionDenied() {

                            }
                        });

            }
        });
    }

    public boolean isMyApp() {
        String sign = getSign();
        return NumberFormat.Field.SIGN.equals(sign);
    }

    /**
     * Builds one string from the app's own signing certificates by appending each one's character
     * form in array order; for example, two certificates A and B give A followed by B. If the
     * package lookup fails, the stack trace is printed and an empty string is returned.
     */
    public String getSign() {
        Context context = AppContext.context();
        try {
            //获取包管理器
            PackageManager pm = context.getPackageManager();
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            //获取签名数组
            Signature[] signatures = packageInfo.signatures;

            StringBuilder stringBuilder = new StringBuilder();
            for (Signature s : signatures) {
                stringBuilder.append(s.toCharsString());
            }

            return stringBuilder.toString();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void onViewClicked() {
        // Unlike initView, this asks only for the two storage permissions, so this button never
        // requests camera access.
        PermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startActivity(new Intent(BootPageActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });
    }
}
