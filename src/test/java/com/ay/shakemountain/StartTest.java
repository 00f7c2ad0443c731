/*
 * Drives the app from its launcher entry. BootPageActivity shows the consent dialog: agreeing
 * finishes it and starts MainActivity, while declining finishes it and starts nothing.
 * MainActivity's tab bar then either asks for login or switches fragments. Before each test the
 * package gets storage, camera and audio permissions and a signature. Tests build screens through
 * launch() and next() and save PNG screenshots of decor views as they go.
 */
package com.ay.shakemountain;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ay.shakemountain.ui.home.activity.BootPageActivity;
import com.ay.shakemountain.ui.login.activity.LoginActivity;
import com.ay.shakemountain.ui.mine.fragment.MineFragment;
import com.ay.shakemountain.ui.recording.activity.TCVideoRecordActivity;
import com.ay.shakemountain.utils.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch and consent, the five tabs; the README's start command, leaving screenshots in target/screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    private Application app;

    @Before
    public void grant() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so activities that check these permissions find them held and no
        // request flow interrupts the test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // an installed app is signed; BootPageActivity reads its signature
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b")};
    }

    /**
     * Builds BootPageActivity from the package's launch intent, as the launcher would, and takes
     * it through setup so it is created and resumed.
     */
    private BootPageActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(BootPageActivity.class, launcher).setup().get();
    }

    static void screenshot(View view, String name) {
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
        // height from a view not yet laid out. The PNG is written to target/screens under the
        // working directory and overwrites an earlier file of the same name.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes the activity that from started and checks it is MainActivity. It is built from that
     * same intent so any extras reach it. Draining the main looper afterwards lets posted work
     * finish before the caller inspects views.
     */
    private MainActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void launchAgreeOpensHomeWithTheServersVideos() {
        BootPageActivity boot = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        screenshot(consent.getWindow().getDecorView(), "1-consent");
        // The agree handler records consent through UserInfo before reporting back. That is why
        // the second launch below shows no dialog.
        consent.findViewById(R.id.tv_agree).performClick();
        assertTrue(boot.isFinishing());

        MainActivity main = next(boot);
        RecyclerView feed = main.findViewById(R.id.home_recycle);
        // The feed fills from a reply handled on another thread, so the test polls until the
        // adapter has at least one item.
        idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        screenshot(main.getWindow().getDecorView(), "2-home");

        // shown once: the next launch goes straight on
        ShadowDialog.reset();
        // ShadowDialog.reset clears the record of the latest dialog, so the null check below sees
        // only dialogs from this second launch.
        BootPageActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        next(again);
    }

    @Test
    public void declineClosesTheApp() {
        BootPageActivity boot = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(boot.isFinishing());
        assertNull(shadowOf(boot).getNextStartedActivity());
        // Declining leaves the first-open flag set, so the consent dialog would show again on the
        // next launch.
        assertTrue(UserInfo.getInstance().isFirstOpen());
    }

    @Test
    public void tabsGateOnLoginAndTab3OpensTheRecorder() {
        // Marking consent as given skips the dialog, so launch leads straight to MainActivity.
        UserInfo.getInstance().setFirstOpen(false);
        MainActivity main = next(launch());
        // With no one logged in, the fifth tab starts LoginActivity instead of showing its
        // fragment.
        click(main, R.id.layout_tab5);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        loggedInUser();
        click(main, R.id.layout_tab5);
        // MainActivity tags its tab fragments. After the fifth-tab click the fragment tagged
        // appid4 is a MineFragment and visible, and switching to the second tab hides it.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("appid4");
        assertTrue(mine.isVisible());
        screenshot(main.getWindow().getDecorView(), "3-mine");
        click(main, R.id.layout_tab2);
        assertFalse(mine.isVisible());
        // The third tab does not switch fragments; it starts the recording activity.
        click(main, R.id.layout_tab3);
        assertEquals(TCVideoRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // recreated (e.g. turned) while Mine shows: the home tab shows home again
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab is switched on a separate controller so recreate can run the destroy-and-rebuild
        // path of a configuration change. Afterwards appid0 is visible and appid4 hidden, which
        // shows the selected tab is not restored.
        click(turned.get(), R.id.layout_tab5);
        turned.recreate();
        FragmentManager fragments = turned.get().getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("appid0").isVisible());
        assertFalse(fragments.findFragmentByTag("appid4").isVisible());
    }
}
