/*
 * Stand-in for the SIMalliance Open Mobile API's Session (a device API, not served): a session
 * with the card in the secure element. openBasicChannel selects an application by its AID
 * (SELECT 00A40400) and gives a channel to it only when the card answers 9000.
 */
package org.simalliance.openmobileapi;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import transitcard.TransitCard;

public class Session {
    private final Reader reader;
    private final TransitCard card;
    private final List<Channel> channels = new ArrayList<>();
    private boolean closed = false;

    Session(Reader reader, TransitCard card) {
        this.reader = reader;
        this.card = card;
    }

    /**
     * A null or empty AID opens the channel without a SELECT. Throws IllegalStateException on a
     * closed session, NoSuchElementException when the card does not answer the SELECT with 9000,
     * and an UncheckedIOException when the card is gone (the callers do not declare IOException).
     */
    public Channel openBasicChannel(byte[] aid) {
        synchronized (this) {
            if (closed) {
                throw new IllegalStateException("Session is closed");
            }
        }
        if (!isCardPresent()) {
            throw new UncheckedIOException(new IOException("Card is not present"));
        }
        if (aid != null && aid.length > 0) {
            byte[] select = new byte[6 + aid.length];
            select[0] = 0x00;
            select[1] = (byte) 0xA4;
            select[2] = 0x04;
            select[3] = 0x00;
            select[4] = (byte) aid.length;
            System.arraycopy(aid, 0, select, 5, aid.length);
            select[select.length - 1] = 0x00; // Le
            byte[] response = card.process(select);
            int n = response.length;
            if (n < 2 || response[n - 2] != (byte) 0x90 || response[n - 1] != 0x00) {
                throw new NoSuchElementException("Application not found on the card");
            }
        }
        // Each call opens one more channel, whereas the Open Mobile API's openBasicChannel gives
        // null while the basic channel is already open.
        Channel channel = new Channel(this, card);
        synchronized (this) {
            if (closed) {
                throw new IllegalStateException("Session is closed");
            }
            channels.add(channel);
        }
        return channel;
    }

    /** Closes the session's channels too; closing again does nothing. */
    public void close() {
        List<Channel> open;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            open = new ArrayList<>(channels);
            channels.clear();
        }
        for (Channel channel : open) {
            channel.close();
        }
        reader.removed(this);
    }

    boolean isCardPresent() {
        return TransitCard.present() == card;
    }

    synchronized void removed(Channel channel) {
        channels.remove(channel);
    }
}
