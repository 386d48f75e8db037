package androidx.databinding;

/**
 * The data-binding compiler's component interface; no layout here uses binding adapters that need
 * one, so it is empty.
 */
public interface DataBindingComponent {
}
