// Stand-in for CameraX's ProcessCameraProvider: the process's one camera. Binding use cases starts
// them (the preview gets frames, pictures can be taken); the owner's destruction unbinds them.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

class ProcessCameraProvider private constructor() {
    private val boundUseCases = LinkedHashSet<UseCase>()

    /** The provider is ready at once; listeners run on the executor they name. */
    class ProviderFuture internal constructor(private val provider: ProcessCameraProvider) {
        fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        fun get(): ProcessCameraProvider = provider
    }

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase?) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            throw IllegalArgumentException("Trying to bind to a destroyed lifecycle")
        }
        val bound = useCases.filterNotNull()
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) unbind(bound)
        })
        // Use cases start at once here, whatever the owner's state, and stay bound through
        // ON_STOP; CameraX runs them only while the owner is started.
        for (useCase in bound) {
            boundUseCases.add(useCase)
            useCase.bound = true
            useCase.onBound()
        }
    }

    fun isBound(useCase: UseCase): Boolean = useCase in boundUseCases

    fun unbindAll() = unbind(boundUseCases.toList())

    private fun unbind(useCases: List<UseCase>) {
        for (useCase in useCases) {
            boundUseCases.remove(useCase)
            useCase.bound = false
        }
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ProviderFuture = ProviderFuture(instance)
    }
}
