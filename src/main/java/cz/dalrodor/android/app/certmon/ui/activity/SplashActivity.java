/*
 * Full-screen splash that shows the app's version name, waits 1.5 seconds, then opens MainActivity
 * and finishes itself. The wait is a zip of an immediate and a delayed Single. Its subscription is
 * kept in disposable so onDestroy can cancel it if the screen goes away first. Fade animations are
 * applied both on start and on finish.
 */
package cz.dalrodor.android.app.certmon.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * The wait for the main screen; disposed when the splash is destroyed before it ends.
     */
    Disposable disposable;

    @Override
    protected void onStart() {

        super.onStart();

        // Fades in when the splash becomes visible; finish() applies the same pair when leaving.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    public void finish() {

        super.finish();

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Hides both the status bar and the navigation bar while the splash is shown.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );

        try {
            // Flags 0 request no extra package data; if the lookup fails, the version view keeps
            // whatever text the layout gives it.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            // ignoruji
        }

        // zip emits only after both sources have emitted, so the result arrives after the 1.5 s
        // delay; both values are 0, so the sum is always 0.
        Single.zip(
                Single.just(0),
                Single.just(0).delay(1500, TimeUnit.MILLISECONDS),
                new BiFunction<Integer, Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer, Integer integer2) throws Exception {
                        return integer + integer2;
                    }
                }
        ).subscribe(
                new SingleObserverAdapter<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saving the Disposable lets onDestroy stop the pending delay.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(Integer integer) {

                        Log.d(TAG, "START INIT RESULT: " + integer);

                        // The sum is always 0, so this branch is always taken: MainActivity starts
                        // and the splash finishes, which also applies the fade from finish().
                        if (integer == 0) {

                            Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                            SplashActivity.this.startActivity(mainIntent);

                            SplashActivity.this.finish();

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs; the splash stays open without navigating.
                        Log.e(TAG, "Billing client and data initialization error", e);
                    }
                }
        );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the splash ends before it was started.
        if (disposable != null) disposable.dispose();
    }

}
