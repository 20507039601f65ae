/*
 * Stand-in for the SIMalliance Open Mobile API's Channel (a device API, not served): the basic
 * channel to the application selected on the card; transmit passes APDUs to the card and
 * returns its answer, data and status word.
 */
package org.simalliance.openmobileapi;

import java.io.IOException;

import transitcard.TransitCard;

public class Channel {
    private final Session session;
    private final TransitCard card;
    private boolean closed = false;

    Channel(Session session, TransitCard card) {
        this.session = session;
        this.card = card;
    }

    /** Throws IllegalStateException on a closed channel and IOException when the card is gone. */
    public byte[] transmit(byte[] command) throws IOException {
        synchronized (this) {
            if (closed) {
                throw new IllegalStateException("Channel is closed");
            }
        }
        if (command == null || command.length < 4) {
            throw new IllegalArgumentException("Command must be at least 4 bytes");
        }
        if (!session.isCardPresent()) {
            throw new IOException("Card is not present");
        }
        return card.process(command);
    }

    /** Closing again does nothing. */
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        session.removed(this);
    }
}
