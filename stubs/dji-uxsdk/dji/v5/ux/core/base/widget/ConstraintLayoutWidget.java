// Stand-in for DJI UX SDK's ConstraintLayoutWidget (not served by any registry): a ConstraintLayout whose view is built by initView at construction and whose reactions live while attached.
package dji.v5.ux.core.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * @param <T> the type of the state the widget reports (unused by the callers here)
 */
public abstract class ConstraintLayoutWidget<T> extends ConstraintLayout {

    private CompositeDisposable reactions;

    public ConstraintLayoutWidget(@NonNull Context context) {
        this(context, null);
    }

    public ConstraintLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /** Builds the widget's views; called once from the constructor. */
    protected abstract void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr);

    /** Subscribes the widget to its models; called each time the widget is attached. */
    protected abstract void reactToModelChanges();

    /** Width:height ratio the widget looks best at, as ConstraintLayout's "w:h" string, or null. */
    @Nullable
    public String getIdealDimensionRatioString() {
        return null;
    }

    /** Keeps a subscription until the widget is detached. */
    protected void addReaction(@NonNull Disposable reaction) {
        if (reactions == null || reactions.isDisposed()) {
            reactions = new CompositeDisposable();
        }
        reactions.add(reaction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            reactToModelChanges();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (reactions != null) {
            reactions.dispose();
            reactions = null;
        }
        super.onDetachedFromWindow();
    }
}
