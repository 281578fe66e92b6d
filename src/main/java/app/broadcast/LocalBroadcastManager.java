/*
 * Keeps an in-process registry of broadcast receivers, indexed both by receiver and by action
 * string, behind a lazily created shared instance. registerReceiver and unregisterReceiver update
 * both maps together while holding the receivers monitor, so the two maps hold the same
 * ReceiverRecord objects. A handler on the main looper answers message code 1 by calling
 * flushPending, which empties the pending queue under that same monitor.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocalBroadcastManager
{
    /**
     * getInstance passes the application context here, so the shared instance keeps that context
     * and not the caller's.
     */
    public LocalBroadcastManager(Context context) {
        receivers = new HashMap();
        receiversByAction = new HashMap();
        pendingBroadcasts = new ArrayList();
        mContext = context;
        // Bound to the main looper, so flushPending reached through this handler runs on the main
        // thread, whichever thread sent the message.
        handler = new Handler(context.getMainLooper()) {

            @Override
            public void handleMessage(Message message)
            {
                if(message.what != 1)
                    super.handleMessage(message);
                else
                    flushPending();
            }
        };
    }

    /**
     * Copies the queue into an array and clears it in one locked step, so broadcasts queued
     * afterwards wait for a later call; an empty queue makes it return at once.
     */
    public void flushPending() {
        int size;
        PendingBroadcast pending[];
        do {
            synchronized(receivers) {
                size = pendingBroadcasts.size();
                if(size <= 0)
                    return;
                pending = new PendingBroadcast[size];
                pendingBroadcasts.toArray(pending);
                pendingBroadcasts.clear();
            }
        } while(size <= 0);
        // No delivery exists for queued broadcasts; reaching this point throws a NullPointerException.
        PendingBroadcast first = pending[0];
        throw null;
    }

    /**
     * Only the first call creates the instance; later calls ignore their context and return the
     * same object. Holding sLock around the null check stops two racing threads from each creating
     * one.
     */
    public static LocalBroadcastManager getInstance(Context context) {
        LocalBroadcastManager instance;
        synchronized(sLock) {
            if(sInstance == null)
                sInstance = new LocalBroadcastManager(context.getApplicationContext());
            instance = sInstance;
        }
        return instance;
    }

    /**
     * Puts one ReceiverRecord into the receiver's list and into the list of each action the filter
     * declares. Calling it twice for one receiver adds a second record instead of replacing the
     * first. Example: a filter with actions A and B leaves one record reachable from receivers,
     * from A and from B; a filter with no actions leaves it only in receivers.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized(receivers) {
            ReceiverRecord record = new ReceiverRecord(filter, receiver);
            ArrayList records = (ArrayList)receivers.get(receiver);
            if(records == null)
            {
                records = new ArrayList(1);
                receivers.put(receiver, records);
            }
            records.add(record);
            for(int i = 0; i < filter.countActions(); i++)
            {
                String action = filter.getAction(i);
                ArrayList actionRecords = (ArrayList)receiversByAction.get(action);
                if(actionRecords == null)
                {
                    actionRecords = new ArrayList(1);
                    receiversByAction.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
    }

    /**
     * Drops the receiver's entry. Then, for each action of each of its records, it removes every
     * record whose receiver is this same object (compared with ==), marks it dead and deletes any
     * action list left empty. A receiver that was never registered changes nothing.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized(receivers) {
            ArrayList records = (ArrayList)receivers.remove(receiver);
            if(records != null)
            {
                for(int i = records.size() - 1; i >= 0; i--)
                {
                    ReceiverRecord record = (ReceiverRecord)records.get(i);
                    record.dead = true;
                    for(int k = 0; k < record.filter.countActions(); k++)
                    {
                        String action = record.filter.getAction(k);
                        ArrayList actionRecords = (ArrayList)receiversByAction.get(action);
                        if(actionRecords != null)
                        {
                            // Walking backwards means remove(l) only shifts entries already
                            // visited, so no match is skipped.
                            for(int l = actionRecords.size() - 1; l >= 0; l--)
                            {
                                ReceiverRecord actionRecord = (ReceiverRecord)actionRecords.get(l);
                                if(actionRecord.receiver == receiver)
                                {
                                    actionRecord.dead = true;
                                    actionRecords.remove(l);
                                }
                            }
                            if(actionRecords.size() <= 0)
                                receiversByAction.remove(action);
                        }
                    }
                }
                return;
            }
        }
    }

    public static LocalBroadcastManager sInstance;
    public static final Object sLock = new Object();
    public final Handler handler;
    public final Context mContext;
    public final ArrayList pendingBroadcasts;
    /**
     * Maps each receiver to its records, one per registerReceiver call; its monitor also guards
     * receiversByAction and pendingBroadcasts.
     */
    public final HashMap receivers;
    /**
     * Maps an action string to the records whose filter names it; a list is removed once it
     * becomes empty.
     */
    public final HashMap receiversByAction;

    public static final class ReceiverRecord
    {

        public String toString()
        {
            StringBuilder stringbuilder = new StringBuilder(128);
            stringbuilder.append("Receiver{");
            stringbuilder.append(receiver);
            stringbuilder.append(" filter=");
            stringbuilder.append(filter);
            if(dead)
                stringbuilder.append(" DEAD");
            stringbuilder.append("}");
            return stringbuilder.toString();
        }

        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        /**
         * Starts false; unregisterReceiver sets it, and toString then appends DEAD.
         */
        public boolean dead;

        public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    /**
     * Queue entries must be of this type, because flushPending copies the queue into a
     * PendingBroadcast array.
     */
    public abstract static class PendingBroadcast
    {
    }
}
