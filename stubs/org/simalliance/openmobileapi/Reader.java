/*
 * Stand-in for the SIMalliance Open Mobile API's Reader (a device API, not served): a secure
 * element slot of the SEService. A session can be opened only while a transit card is at
 * transitcard.TransitCard.present().
 */
package org.simalliance.openmobileapi;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import transitcard.TransitCard;

public class Reader {
    private final SEService service;
    private final String name;
    private final List<Session> sessions = new ArrayList<>();

    Reader(SEService service, String name) {
        this.service = service;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Throws IllegalStateException once the service is shut down, and, with no card present, an
     * UncheckedIOException around the IOException (the callers do not declare IOException here).
     */
    public Session openSession() {
        if (!service.isUsable()) {
            throw new IllegalStateException("Service is not connected");
        }
        TransitCard card = TransitCard.present();
        if (card == null) {
            throw new UncheckedIOException(new IOException("Secure element " + name + " is not present"));
        }
        Session session = new Session(this, card);
        synchronized (sessions) {
            sessions.add(session);
        }
        return session;
    }

    void closeSessions() {
        List<Session> open;
        synchronized (sessions) {
            open = new ArrayList<>(sessions);
        }
        for (Session session : open) {
            session.close();
        }
    }

    void removed(Session session) {
        synchronized (sessions) {
            sessions.remove(session);
        }
    }
}
