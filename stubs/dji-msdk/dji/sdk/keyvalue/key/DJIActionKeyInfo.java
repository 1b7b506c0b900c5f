// Stand-in for DJI MSDK dji.sdk.keyvalue.key.DJIActionKeyInfo (5.18.0), with no aircraft connected: an action key's identifier, component type and access.
package dji.sdk.keyvalue.key;

public class DJIActionKeyInfo<ParamType, ResultType> extends DJIKeyInfo<ParamType> {

    DJIActionKeyInfo(int componentType, int subComponentType, String identifier) {
        super(componentType, subComponentType, identifier);
    }

    @Override
    public DJIActionKeyInfo canGet(boolean canGet) {
        super.canGet(canGet);
        return this;
    }

    @Override
    public DJIActionKeyInfo canSet(boolean canSet) {
        super.canSet(canSet);
        return this;
    }

    @Override
    public DJIActionKeyInfo canListen(boolean canListen) {
        super.canListen(canListen);
        return this;
    }

    @Override
    public DJIActionKeyInfo canPerformAction(boolean canPerformAction) {
        super.canPerformAction(canPerformAction);
        return this;
    }

    @Override
    public DJIActionKeyInfo setIsEvent(boolean isEvent) {
        super.setIsEvent(isEvent);
        return this;
    }
}
