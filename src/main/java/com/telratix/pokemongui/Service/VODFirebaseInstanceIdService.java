/*
 * Overrides the instance-ID service callback a. After calling the superclass, it logs a line
 * tagged "onTokenRefresh" with the value of FirebaseInstanceId.a().c(). It then passes the name
 * "NotificationsAllowed" to the messaging a_2 instance.
 */
package com.telratix.pokemongui.Service;

import com.telratix.pokemongui.util.Logger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class VODFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void a() {
        super.a();
        Logger.info("VODFirebaseInstanceIdService", "onTokenRefresh === " + FirebaseInstanceId.a().c());
        com.google.firebase.messaging.a_2.a().a("NotificationsAllowed");
    }

}
