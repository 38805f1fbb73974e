/*
 * Builds the app's certificate notifications on one messaging channel: one method registers that
 * channel on Android O and later, and two factory methods return lazy Observables that each emit
 * at most one configured NotificationCompat.Builder. Every subscription reads the
 * notifications-enabled preference and completes without emitting when it is off, so callers must
 * subscribe, then build and post the builder themselves. The channel id and vibration pattern are
 * shared by the channel and both builders. On O and later the channel must exist before a builder
 * on that id is posted, or the system drops the notification.
 */
package cz.dalrodor.android.app.certmon.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NotificationUtils {


    /**
     * Android pattern semantics: the first value is the delay before vibrating, then on/off
     * durations in ms alternate. Here that means wait 500 ms, vibrate 500 ms, then pause 500 ms.
     * The channel uses it on O and later; the builders' copy only applies below O.
     */
    public static long[] VIBRATE_PATTERN = new long[]{500, 500, 500};

    /**
     * The channel and both builders must agree on this id, so all of them read it from the same
     * string resource.
     */
    public static final String getChannelMessagingId() {
        return CertificateMonitorApplication.getInstance().getString(R.string.channel_id_messaging);
    }

    /**
     * Safe to call on every start: a channel that already exists is left untouched.
     */
    public static void createMessagingNotificationChannel() {
        NotificationManager manager = (NotificationManager) CertificateMonitorApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        // The SDK check is evaluated first, so getNotificationChannel, an API 26 method, is never
        // reached on older devices. Once a channel exists the system keeps the user's sound,
        // vibration and importance settings, so the remaining setup only matters the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(getChannelMessagingId()) == null) {
            Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
            // IMPORTANCE_DEFAULT plays the sound but does not show a heads-up popup.
            NotificationChannel channel = new NotificationChannel(getChannelMessagingId(), CertificateMonitorApplication.getInstance().getString(R.string.channel_title_messaging), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setVibrationPattern(VIBRATE_PATTERN);
            channel.enableVibration(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(true);
            channel.setSound(notificationSoundUri, attributes);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * The Observable is lazy. The preference is read on each subscription, not when this method is
     * called. With notifications enabled a subscription emits one builder, then completes; else it
     * completes empty.
     */
    public static Observable<NotificationCompat.Builder> getUnsubscribedMessageNotificationBuilder(final Context context, boolean test) {
        return Observable.create(new ObservableOnSubscribe<NotificationCompat.Builder>() {
            @Override
            public void subscribe(ObservableEmitter<NotificationCompat.Builder> emitter) throws Exception {
                SharedPreferences prefs = CertificateMonitorApplication.getAppPreferences();
                // Defaults to true, so notifications show until the user turns the preference off.
                Boolean show = prefs.getBoolean(context.getString(R.string.pref_key_notification_enabled), true);

                if (show) {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationUtils.getChannelMessagingId())
                            .setSmallIcon(R.drawable.ic_security_cancel_black_24dp)
                            .setColor(ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_error))
                            .setColorized(true)
                            .setStyle(new NotificationCompat.BigTextStyle())
                            .setContentTitle(context.getString(R.string.notification_validating_disabled_title))
                            .setContentText(context.getString(R.string.notification_validating_disabled_text))
                            .setLights(0xFFFFFFFF, 500, 500)
                            .setVibrate(VIBRATE_PATTERN)
                            .setGroup(CertificateMonitorApplication.getInstance().getPackageName())
                            .setCategory(Notification.CATEGORY_MESSAGE)
                            .setAutoCancel(true);

                    // In test mode no PendingIntent is built and the notification gets no tap
                    // action; everything else is identical.
                    if (!test) {
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));
                        // Request code 0 and the same target are also used by the states builder.
                        // With FLAG_UPDATE_CURRENT both therefore reuse one PendingIntent rather
                        // than creating separate ones.
                        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(pIntent);
                    }

                    emitter.onNext(builder);
                    emitter.onComplete();
                } else {
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Same lazy contract as the builder above: the preference is read per subscription. The
     * Observable also completes empty when certificateCount is null.
     */
    public static Observable<NotificationCompat.Builder> getStatesMessageNotificationBuilder(final Context context, final CertificateCount certificateCount, boolean test) {
        return Observable.create(new ObservableOnSubscribe<NotificationCompat.Builder>() {
            @Override
            public void subscribe(ObservableEmitter<NotificationCompat.Builder> emitter) throws Exception {

                SharedPreferences prefs = CertificateMonitorApplication.getAppPreferences();
                Boolean show = prefs.getBoolean(context.getString(R.string.pref_key_notification_enabled), true);

                if (certificateCount != null && show) {
                    // Both layouts use the same view ids and get the same five counts. The small
                    // one is the collapsed view, the large one the expanded view. A null count
                    // field throws inside subscribe, which Observable.create turns into onError.
                    RemoteViews smallContentView = new RemoteViews(CertificateMonitorApplication.getInstance().getPackageName(), R.layout.notification_small);

                    smallContentView.setTextViewText(R.id.tv_count_ok, certificateCount.valid.toString());
                    smallContentView.setTextViewText(R.id.tv_count_expiring, certificateCount.expiring.toString());
                    smallContentView.setTextViewText(R.id.tv_count_expired, certificateCount.expired.toString());
                    smallContentView.setTextViewText(R.id.tv_count_invalid, certificateCount.invalid.toString());
                    smallContentView.setTextViewText(R.id.tv_count_unresolved, certificateCount.unresolved.toString());

                    RemoteViews bigContentView = new RemoteViews(CertificateMonitorApplication.getInstance().getPackageName(), R.layout.notification_large);

                    bigContentView.setTextViewText(R.id.tv_count_ok, certificateCount.valid.toString());
                    bigContentView.setTextViewText(R.id.tv_count_expiring, certificateCount.expiring.toString());
                    bigContentView.setTextViewText(R.id.tv_count_expired, certificateCount.expired.toString());
                    bigContentView.setTextViewText(R.id.tv_count_invalid, certificateCount.invalid.toString());
                    bigContentView.setTextViewText(R.id.tv_count_unresolved, certificateCount.unresolved.toString());


                    // Starts with the all-valid icon, replaced below when some certificates are
                    // not valid.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationUtils.getChannelMessagingId())
                            .setSmallIcon(R.drawable.ic_security_ok_black_24dp);

                    // The valid color stays when total is 0 or every certificate is valid, since
                    // the block below is skipped then.
                    int colorNotification = ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_valid);
                    if (certificateCount.total > 0 && certificateCount.valid.intValue() != certificateCount.total.intValue()) {
                        // The non-valid remainder, total minus valid, is compared with each
                        // category in this order, and the first category that alone accounts for
                        // it picks the color and icon. Example: total 10, valid 7, expiring 3
                        // gives a remainder of 3, which equals expiring, so the expiring color and
                        // warning icon are used. With expiring 2 and expired 1 no single category
                        // matches, and control falls to the final branch, the error color with the
                        // cancel icon.
                        if (certificateCount.expiring.intValue() == certificateCount.total.intValue() - certificateCount.valid.intValue()) {
                            colorNotification = ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_expiring);
                            builder.setSmallIcon(R.drawable.ic_security_warning_black_24dp);
                        } else if (certificateCount.expired.intValue() == certificateCount.total.intValue() - certificateCount.valid.intValue()) {
                            colorNotification = ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_expired);
                            builder.setSmallIcon(R.drawable.ic_security_warning_black_24dp);
                        } else if (certificateCount.invalid.intValue() == certificateCount.total.intValue() - certificateCount.valid.intValue()) {
                            colorNotification = ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_invalid);
                            builder.setSmallIcon(R.drawable.ic_security_cancel_black_24dp);
                        } else if (certificateCount.unresolved.intValue() == certificateCount.total.intValue() - certificateCount.valid.intValue()) {
                            colorNotification = ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_unresolved);
                            builder.setSmallIcon(R.drawable.ic_security_question_black_24dp);
                        } else if (certificateCount.total != certificateCount.valid) {
                            colorNotification = ContextCompat.getColor(CertificateMonitorApplication.getInstance(), R.color.cert_error);
                            builder.setSmallIcon(R.drawable.ic_security_cancel_black_24dp);
                        }
                    }

                    // DecoratedCustomViewStyle keeps the system header and icon around the custom
                    // layouts. The group key is the package name, the same as the other builder
                    // uses, so both notifications stack together.
                    builder.setColor(colorNotification)
                            .setColorized(true)
                            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                            .setCustomContentView(smallContentView)
                            .setCustomBigContentView(bigContentView)
                            .setLights(0xFFFFFFFF, 500, 500)
                            .setVibrate(VIBRATE_PATTERN)
                            .setGroup(CertificateMonitorApplication.getInstance().getPackageName())
                            .setCategory(Notification.CATEGORY_MESSAGE)
                            .setAutoCancel(true);

                    // Same tap intent as the other builder, left out in test mode.
                    if (!test) {
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));
                        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(pIntent);
                    }

                    // The builder is emitted unbuilt; the subscriber calls build() and posts it.
                    emitter.onNext(builder);
                    emitter.onComplete();
                } else {
                    emitter.onComplete();
                }
            }
        });
    }


}
