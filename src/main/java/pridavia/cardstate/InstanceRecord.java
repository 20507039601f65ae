/*
 * A changeable record of one card instance: its id, an install state code and an active flag,
 * which is true unless the three-argument constructor sets it.
 */
package pridavia.cardstate;

public class InstanceRecord {
    public String instanceId;
    public int installState;
    public boolean active = true;

    public InstanceRecord(String instanceId, int installState) {
        this.instanceId = instanceId;
        this.installState = installState;
    }

    public InstanceRecord(String instanceId, int installState, boolean active) {
        this(instanceId, installState);
        this.active = active;
    }
}
