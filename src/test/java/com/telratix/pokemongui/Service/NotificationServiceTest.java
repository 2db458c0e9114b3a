/*
 * Drives NotificationService under Robolectric with three b_2 messages and reads each result back
 * through the shadow notification manager. The first message has explicit title and text
 * arguments, the second has only map entries, and the third is empty. The posts are read back with
 * getNotification(0), and the count stays at one after the second post. After cancelAll, the empty
 * message must post nothing.
 */
package com.telratix.pokemongui.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.b_2;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A pushed message becomes the app's one notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /**
     * Returns an extra as a String, or null when it is absent. Reading through getCharSequence
     * covers extras stored as styled text as well as plain strings.
     */
    private static String extra(Notification n, String key) {
        CharSequence value = n.extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }

    @Test
    public void messagesPostOneNotificationFromThePayloadElseFromTheData() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager system = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(system);
        NotificationService service = Robolectric.setupService(NotificationService.class);

        // The second and third b_2 arguments are expected as title and text, which override the
        // map's "title" entry. The map's "bigText" becomes the expanded text.
        service.a(new b_2(Map.of("bigText", "All about the new movie", "title", "ignored"), "New movie", "Watch now"));
        Notification posted = manager.getNotification(0);
        assertEquals("New movie", extra(posted, Notification.EXTRA_TITLE));
        assertEquals("Watch now", extra(posted, Notification.EXTRA_TEXT));
        assertEquals("All about the new movie", extra(posted, Notification.EXTRA_BIG_TEXT));
        // Auto-cancel must be set so a tap also dismisses the notification.
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // a tap opens the app at its launcher screen
        assertEquals("com.telratix.pokemongui.UI.Activity.SplashActivity",
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // With both arguments null, title and body come from the map's "title" and "body" keys. A
        // size of 1 shows this post replaced the first one rather than adding a second.
        service.a(new b_2(Map.of("title", "Data title", "body", "Data body"), null, null));
        assertEquals(1, manager.size());
        assertEquals("Data title", extra(manager.getNotification(0), Notification.EXTRA_TITLE));
        assertEquals("Data body", extra(manager.getNotification(0), Notification.EXTRA_TEXT));

        // The manager is cleared first, so the zero below proves an empty map with null title and
        // text posts nothing, rather than merely leaving the earlier notification.
        system.cancelAll();
        service.a(new b_2(Map.of(), null, null));
        assertEquals(0, manager.size());
    }
}
