package base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A fragment whose view is createBinding()'s root, held as mBinding; then initViews() and
 * bindListeners() run. While its view lives it is registered with EventBus, when it has
 * @Subscribe methods (EventBus refuses a subscriber without any).
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB

    abstract fun createBinding(): VB

    abstract fun initViews()

    abstract fun bindListeners()

    /**
     * getMethods covers public methods, inherited ones included, and is checked on every call.
     */
    private val subscribes get() = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = createBinding()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindListeners()
        if (subscribes) {
            // It registers only once views and listeners exist, so no event reaches an unbuilt
            // view.
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        // This pairs with the registration in onViewCreated, so a re-created view registers again
        // without a double registration.
        super.onDestroyView()
        if (subscribes) {
            EventBus.getDefault().unregister(this)
        }
    }
}
