/*
 * A RecyclerView adapter that builds view holders by reflection from one holder class and binds
 * each item through a BindData value. onCreateViewHolder finds a public constructor taking a View
 * and optionally a Context, with or without a leading adapter parameter, and caches it per holder
 * class in a static map. It then inflates the given layout or the one named by ViewHolderLayout
 * and fills the arguments by type. onBindViewHolder wraps item, position and adapter in BindData
 * and passes it to BaseViewHolder.accept, which subclasses implement. A ClickHandler over the same
 * item list lets holders bind clicks whose positions are read from their current BindData.
 */
package com.calsalia.viet.views.recycler;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calsalia.viet.listeners.model.ValueConsumer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "MemberCanBeProtected", "unchecked"})
public class DefaultRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Held without copying and shared with the ClickHandler, so both see the caller's later
    // changes.
    protected final List<T> items;

    protected final Context context;

    private final Class<? extends BaseViewHolder<T>> viewHolderClass;
    @LayoutRes
    private final int layoutRes;

    private final ClickHandler<T> clickHandler;

    public DefaultRecyclerAdapter(@NonNull Context context, @NonNull Class<? extends BaseViewHolder<T>> vhClass, @LayoutRes int res, @NonNull List<T> items) {
        super();
        this.items = items;
        this.context = context;
        viewHolderClass = vhClass;
        layoutRes = res;

        clickHandler = new ClickHandler<>(items);
    }

    public DefaultRecyclerAdapter(@NonNull Context context, @NonNull Class<? extends BaseViewHolder<T>> vhClass, List<T> items) {
        this(context, vhClass, 0, items);
    }

    // Static, so it is shared by all adapter instances; only the first creation of each holder
    // class pays for the reflective search.
    private static final Map<Class<? extends RecyclerView.ViewHolder>, Constructor<? extends RecyclerView.ViewHolder>> constructorCache = new HashMap<>();

    // Climbs superclasses until an annotation is found or Object's null superclass is reached, so
    // a layout declared on a base holder class also applies to its subclasses.
    private ViewHolderLayout findLayoutAnnotation(Class<?> cls) {
        if (cls == null) return null;
        ViewHolderLayout layout = cls.getAnnotation(ViewHolderLayout.class);
        return layout != null ? layout : findLayoutAnnotation(cls.getSuperclass());
    }

    // Inner view holder classes take the enclosing adapter as their first constructor parameter.
    @SafeVarargs
    private final <VH extends RecyclerView.ViewHolder> Constructor<VH> findConstructor(Class<VH> cls, Class<?>[]... variants) throws NoSuchMethodException {
        // Attempt order: the plain variants first, then, for each adapter class from the runtime
        // class up to DefaultRecyclerAdapter, the same variants with that class prepended. For a
        // subclass MyAdapter this gives (View, Context), (View), (MyAdapter, View, Context),
        // (MyAdapter, View), (DefaultRecyclerAdapter, View, Context), (DefaultRecyclerAdapter,
        // View).
        LinkedList<Class<?>[]> list = new LinkedList<>(Arrays.asList(variants));
        for (Class<?> c = this.getClass(); c != null && DefaultRecyclerAdapter.class.isAssignableFrom(c); c = c.getSuperclass()) {
            for (Class<?>[] var : variants) {
                int len = var.length;
                Class<?>[] varInner = new Class[len + 1];
                varInner[0] = c;
                System.arraycopy(var, 0, varInner, 1, len);
                list.add(varInner);
            }
        }
        NoSuchMethodException exception = null;
        while (!list.isEmpty()) {
            try {
                // getConstructor finds only public constructors.
                return cls.getConstructor(list.removeFirst());
            } catch (NoSuchMethodException e) {
                // Keeps the first failure, so the thrown exception refers to the first variant
                // tried.
                if (exception == null) exception = e;
            }
        }
        // Reached only when no variants were passed.
        if (exception == null) throw new IllegalArgumentException();
        throw exception;
    }

    protected <VH extends RecyclerView.ViewHolder> VH createViewHolder(ViewGroup parent, @NonNull Class<VH> cls) {
        return createViewHolder(parent, cls, 0);
    }

    protected <VH extends RecyclerView.ViewHolder> VH createViewHolder(ViewGroup parent, @NonNull Class<VH> cls, @LayoutRes int layoutRes) {
        return createViewHolder(parent, cls, layoutRes, false);
    }

    protected <VH extends RecyclerView.ViewHolder> VH createViewHolder(
            ViewGroup parent, @NonNull Class<VH> cls, @LayoutRes int layoutRes,
            boolean forceBind) {
        try {
            Constructor<VH> c = (Constructor<VH>) constructorCache.get(cls);
            if (c == null) {
                c = findConstructor(cls,
                        new Class[]{View.class, Context.class},
                        new Class[]{View.class}
                );
                constructorCache.put(cls, c);
            }

            // A zero layout with no usable annotation raises an IllegalAccessException, which is
            // rethrown unchecked through sneakyThrow.
            if (layoutRes == 0) {
                ViewHolderLayout annotation = findLayoutAnnotation(cls);
                if (annotation == null || annotation.layoutRes() == 0) {
                    throw new IllegalAccessException("ViewHolder layoutRes not found !");
                }
                layoutRes = annotation.layoutRes();
            }
            // The parent supplies layout params only; with attachToRoot false the view is not
            // added, which RecyclerView requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            try {
                Class<?>[] types = c.getParameterTypes();
                Object[] args = new Object[types.length];
                // Each parameter is matched by type: a View gets the inflated view, a Context gets
                // the adapter's context, and an adapter type gets this adapter. Any other
                // parameter type is left null.
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = types[i];
                    if (View.class.isAssignableFrom(type)) {
                        args[i] = view;
                    } else if (Context.class.isAssignableFrom(type)) {
                        args[i] = context;
                    } else if (DefaultRecyclerAdapter.class.isAssignableFrom(type)) {
                        args[i] = this;
                    }
                }
                VH holder = c.newInstance(args);
                // BaseViewHolder already binds in its constructor; forceBind is what binds holders
                // that do not extend it.
                if (forceBind) {
                    ButterKnife.bind(holder, view);
                }
                if (holder instanceof BaseViewHolder) {
                    // Placeholder with null data and position -1, set before init, so bindClick
                    // called from init can reach this adapter's ClickHandler. The field is
                    // assigned directly, so accept is not called here.
                    BindData<T> bd = new BindData<>(null, -1, this);
                    ((BaseViewHolder) holder).bindData = bd;
                }
                if (holder instanceof Initializable) {
                    ((Initializable) holder).init();
                }
                return holder;
            } catch (InvocationTargetException ite) {
                // Unwraps the exception so the constructor's own exception surfaces.
                throw ite.getTargetException();
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable throwable) {
            // Every failure leaves unchecked and unwrapped, with no checked exception declared.
            throw sneakyThrow(throwable);
        }
    }

    protected <VH extends RecyclerView.ViewHolder> VH createViewHolder(
            ViewGroup parent, @NonNull Class<VH> vhClass, boolean forceBind) {
        return createViewHolder(parent, vhClass, 0, forceBind);
    }

    public ClickHandler<T> getClickHandler() {
        return clickHandler;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders not extending BaseViewHolder receive no data. Each bind creates a new BindData
        // for the item at that position.
        if (holder instanceof BaseViewHolder) {
            T item = items.get(position);
            BindData<T> bd = new BindData<>(item, position, this);
            ((BaseViewHolder) holder).setBindData(bd);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same holder class and layout serve every viewType.
        return createViewHolder(parent, viewHolderClass, layoutRes, false);
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ViewHolderLayout {
        @LayoutRes int layoutRes();
    }

    // Immutable snapshot of one bind. equals and hashCode cover data, position and adapter; hash =
    // ((59 + h(data)) * 59 + position) * 59 + h(adapter), where null counts as 43. With null data,
    // position -1 and a null adapter: 102, then 6017, then 355046.
    public static final class BindData<TItem> {
        private final TItem data;
        private final int position;
        private final DefaultRecyclerAdapter<TItem> adapter;

        public BindData(TItem data, int position, DefaultRecyclerAdapter<TItem> adapter) {
            this.data = data;
            this.position = position;
            this.adapter = adapter;
        }

        public TItem getData() {
            return data;
        }

        public int getPosition() {
            return position;
        }

        public DefaultRecyclerAdapter<TItem> getAdapter() {
            return adapter;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof BindData)) return false;
            // noinspection unchecked
            final BindData<TItem> other = (BindData<TItem>) o;

            final Object this$data = this.getData();
            final Object other$data = other.getData();
            // Two null data values count as equal.
            if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
            if (this.getPosition() != other.getPosition()) return false;
            final Object this$adapter = this.getAdapter();
            final Object other$adapter = other.getAdapter();
            if (this$adapter == null ? other$adapter != null : !this$adapter.equals(other$adapter)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $data = this.getData();
            result = result * PRIME + ($data == null ? 43 : $data.hashCode());
            result = result * PRIME + this.getPosition();
            final Object $adapter = this.getAdapter();
            result = result * PRIME + ($adapter == null ? 43 : $adapter.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "DefaultRecyclerAdapter.BindData(data=" + this.getData() + ", position=" + this.getPosition() + ", adapter=" + this.getAdapter() + ")";
        }
    }

    public interface Initializable {
        void init();
    }

    // Base class for reflectively created holders. ButterKnife binds the item view's fields in the
    // constructor, and subclasses render each BindData in accept.
    public static abstract class BaseViewHolder<TItem> extends RecyclerView.ViewHolder
            implements ValueConsumer<BindData<TItem>>, Initializable {
        protected final Context context;
        /**
         * Holds the placeholder from createViewHolder until the first bind, then the latest bind.
         */
        private BindData<TItem> bindData;

        public BaseViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        @Override
        public void init() {

        }

        /**
         * Stores before calling accept, so getBindData inside accept already returns the new
         * value.
         */
        synchronized private void setBindData(BindData<TItem> bd) {
            this.bindData = bd;
            this.accept(bd);
        }

        @NonNull
        protected final String getString(@StringRes int id) {
            return context.getString(id);
        }

        @NonNull
        protected final String getString(@StringRes int id, Object... args) {
            return context.getString(id, args);
        }

        // The position is read from the current bind data at click time.
        protected void bindClick(@NonNull View view, String key) {
            // Requires the BindData set in createViewHolder, so this must be called from init or
            // later and not from the constructor, where bindData is still null.
            ClickHandler<TItem> ch = bindData.adapter.getClickHandler();
            ch.bindClick(view, key, () -> bindData.position);
        }

        @Override
        public abstract void accept(BindData<TItem> bd);

        @ColorInt
        protected final int getColor(@ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }

        protected final BindData<TItem> getBindData() {
            return bindData;
        }
    }
}
