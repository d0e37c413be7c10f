/*
 * Attaches the decoded detail of a read-operation fault to its SOAPFaultInfo. The fault info
 * arrives through setInstance and the detail value through setMember. initialize then copies the
 * detail into the fault info when the recorded index is one of the six detail kinds.
 */
package com.sun.identity.idsvcs;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class IdentityServicesImpl_read_Fault_SOAPBuilder
        implements SOAPInstanceBuilder {

    private SOAPFaultInfo instance = null;
    private Object detail;
    /**
     * The value -1 means no member has been set yet. With it, initialize matches no case and
     * leaves the fault info unchanged.
     */
    private int index = -1;
    private static final int COM_SUN_IDENTITY_IDSVCS_NEEDMORECREDENTIALS_INDEX = 0;
    private static final int COM_SUN_IDENTITY_IDSVCS_TOKENEXPIRED_INDEX = 1;
    private static final int COM_SUN_IDENTITY_IDSVCS_IDSERVICESEXCEPTION_INDEX = 2;
    private static final int COM_SUN_IDENTITY_IDSVCS_ACCESSDENIED_INDEX = 3;
    private static final int COM_SUN_IDENTITY_IDSVCS_OBJECTNOTFOUND_INDEX = 4;
    private static final int COM_SUN_IDENTITY_IDSVCS_GENERALFAILURE_INDEX = 5;

    public IdentityServicesImpl_read_Fault_SOAPBuilder() {
    }

    public int memberGateType(int memberIndex) {
        // same gate flags for every member
        return GATES_INITIALIZATION | REQUIRES_COMPLETION;
    }

    public void construct() {
    }

    /**
     * Only the last call counts, because index and detail are overwritten rather than collected.
     */
    public void setMember(int index, Object memberValue) {
        this.index = index;
        this.detail = memberValue;
    }

    /**
     * Every index from 0 to 5 takes the same action, and any other index is ignored. setInstance
     * must be called first, or setDetail is invoked on a null instance.
     */
    public void initialize() {
        switch (index) {
            case COM_SUN_IDENTITY_IDSVCS_NEEDMORECREDENTIALS_INDEX:
                instance.setDetail(detail);
                break;
            case COM_SUN_IDENTITY_IDSVCS_TOKENEXPIRED_INDEX:
                instance.setDetail(detail);
                break;
            case COM_SUN_IDENTITY_IDSVCS_IDSERVICESEXCEPTION_INDEX:
                instance.setDetail(detail);
                break;
            case COM_SUN_IDENTITY_IDSVCS_ACCESSDENIED_INDEX:
                instance.setDetail(detail);
                break;
            case COM_SUN_IDENTITY_IDSVCS_OBJECTNOTFOUND_INDEX:
                instance.setDetail(detail);
                break;
            case COM_SUN_IDENTITY_IDSVCS_GENERALFAILURE_INDEX:
                instance.setDetail(detail);
                break;
        }
    }

    /**
     * The cast throws ClassCastException for any object that is not a SOAPFaultInfo.
     */
    public void setInstance(Object instance) {
        this.instance = (SOAPFaultInfo) instance;
    }

    public Object getInstance() {
        return instance;
    }
}
