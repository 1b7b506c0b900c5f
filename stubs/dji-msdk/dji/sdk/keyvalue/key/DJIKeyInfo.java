// Stand-in for DJI MSDK dji.sdk.keyvalue.key.DJIKeyInfo (5.18.0), with no aircraft connected: a key's identifier, component type and access.
package dji.sdk.keyvalue.key;

public class DJIKeyInfo<T> {
    protected boolean canGet;
    protected boolean canSet;
    protected boolean canListen;
    protected boolean canPerformAction;
    protected boolean mIsEvent;
    protected String innerIdentifier;

    private final int componentType;
    private final int subComponentType;
    private final String identifier;

    DJIKeyInfo(int componentType, int subComponentType, String identifier) {
        this.componentType = componentType;
        this.subComponentType = subComponentType;
        this.identifier = identifier;
        this.innerIdentifier = identifier;
    }

    public DJIKeyInfo<T> canGet(boolean canGet) {
        this.canGet = canGet;
        return this;
    }

    public DJIKeyInfo<T> canSet(boolean canSet) {
        this.canSet = canSet;
        return this;
    }

    public DJIKeyInfo<T> canListen(boolean canListen) {
        this.canListen = canListen;
        return this;
    }

    public DJIKeyInfo<T> setIsEvent(boolean isEvent) {
        this.mIsEvent = isEvent;
        return this;
    }

    public DJIKeyInfo<T> canPerformAction(boolean canPerformAction) {
        this.canPerformAction = canPerformAction;
        return this;
    }

    public boolean isCanGet() {
        return canGet;
    }

    public boolean isCanSet() {
        return canSet;
    }

    public boolean isCanListen() {
        return canListen;
    }

    public boolean isCanPerformAction() {
        return canPerformAction;
    }

    public boolean isEvent() {
        return mIsEvent;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getInnerIdentifier() {
        return innerIdentifier;
    }

    public int getComponentType() {
        return componentType;
    }

    public int getSubComponentType() {
        return subComponentType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DJIKeyInfo)) {
            return false;
        }
        DJIKeyInfo<?> other = (DJIKeyInfo<?>) o;
        return componentType == other.componentType && subComponentType == other.subComponentType
                && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        return (componentType * 31 + subComponentType) * 31 + identifier.hashCode();
    }

    @Override
    public String toString() {
        return "DJIKeyInfo{" + ComponentType.find(componentType) + "." + identifier + "}";
    }
}
