// Stand-in for DJI MSDK dji.sdk.keyvalue.key.DJIKey (5.18.0), with no aircraft connected: a key info bound to a product and component index.
package dji.sdk.keyvalue.key;

public class DJIKey<T> {
    protected final int mProductId;
    protected final int mComponentIndex;
    protected final int mSubComponentIndex;
    protected int mSubComponentType;
    protected boolean mSubComponentSet;
    protected final DJIKeyInfo<T> mKeyInfo;

    protected DJIKey(int productId, int componentIndex, int subComponentType, int subComponentIndex, DJIKeyInfo keyInfo) {
        this.mProductId = productId;
        this.mComponentIndex = componentIndex;
        this.mSubComponentType = subComponentType;
        this.mSubComponentIndex = subComponentIndex;
        this.mSubComponentSet = true;
        this.mKeyInfo = keyInfo;
    }

    protected DJIKey(int productId, int componentIndex, int subComponentIndex, DJIKeyInfo keyInfo) {
        this(productId, componentIndex, keyInfo.getSubComponentType(), subComponentIndex, keyInfo);
        this.mSubComponentSet = false;
    }

    public int getProductId() {
        return mProductId;
    }

    public int getComponentType() {
        return mKeyInfo.getComponentType();
    }

    public int getComponentIndex() {
        return mComponentIndex;
    }

    public int getSubComponentType() {
        return mSubComponentType;
    }

    public int getSubComponentIndex() {
        return mSubComponentIndex;
    }

    public DJIKeyInfo<T> getKeyInfo() {
        return mKeyInfo;
    }

    public String getKeyIdentifier() {
        return mKeyInfo.getIdentifier();
    }

    public boolean canGet() {
        return mKeyInfo.isCanGet();
    }

    public boolean canSet() {
        return mKeyInfo.isCanSet();
    }

    public boolean canListen() {
        return mKeyInfo.isCanListen();
    }

    public boolean canPerformAction() {
        return mKeyInfo.isCanPerformAction();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DJIKey)) {
            return false;
        }
        DJIKey<?> other = (DJIKey<?>) o;
        return mProductId == other.mProductId && mComponentIndex == other.mComponentIndex
                && mSubComponentType == other.mSubComponentType && mSubComponentIndex == other.mSubComponentIndex
                && mKeyInfo.equals(other.mKeyInfo);
    }

    @Override
    public int hashCode() {
        int h = mKeyInfo.hashCode();
        h = h * 31 + mProductId;
        h = h * 31 + mComponentIndex;
        h = h * 31 + mSubComponentType;
        return h * 31 + mSubComponentIndex;
    }

    @Override
    public String toString() {
        return "DJIKey{" + mKeyInfo.getIdentifier() + ", component=" + ComponentType.find(getComponentType())
                + ", index=" + mComponentIndex + ", subType=" + mSubComponentType + ", subIndex=" + mSubComponentIndex + "}";
    }

    public static class ActionKey<T, ResultType> extends DJIKey<T> {

        protected ActionKey(int productId, int componentIndex, int subComponentIndex, DJIActionKeyInfo<T, ResultType> keyInfo) {
            super(productId, componentIndex, subComponentIndex, keyInfo);
        }

        protected ActionKey(int productId, int componentIndex, int subComponentType, int subComponentIndex, DJIActionKeyInfo<T, ResultType> keyInfo) {
            super(productId, componentIndex, subComponentType, subComponentIndex, keyInfo);
        }

        @Override
        public DJIActionKeyInfo<T, ResultType> getKeyInfo() {
            return (DJIActionKeyInfo<T, ResultType>) mKeyInfo;
        }
    }
}
