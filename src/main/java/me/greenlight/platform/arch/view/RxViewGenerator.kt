package me.greenlight.platform.arch.view

import android.app.Activity
import android.content.Context
import android.view.View

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

import io.reactivex.Single

import me.greenlight.platform.arch.SchedulersProvider

/**
 * Useful class for wrapping a slow data fetch which also generates some view.
 * Caller may inspect data and decide how to display the data for the View result.
 */
abstract class RxViewGenerator<T>(
	activity: Activity,
	private val schedulers: SchedulersProvider) {

	interface RxViewGeneratorCallbacks {
		fun onLoad(view: View)
		fun onReady(view: View)
		fun onError(view: View, error: Throwable)
	}

	/**
	 * Held weakly so a pending fetch does not keep the Activity alive. Once it is collected,
	 * results are dropped.
	 */
	private val activity: WeakReference<Activity> = WeakReference(activity)

	// Runs the block only while this context is an Activity that is not finishing.
	private fun Context.safe(block: Context.() -> Unit) {
		// Contexts that are not an Activity never run the block, so no callback fires for them.
		if(this is Activity && !isFinishing) {
			block()
		}
	}

	abstract fun fetchData(): Single<T>
	abstract fun getLoadingView(context: Context): View
	abstract fun getLoadedView(context: Context, responseData: T): View

	fun beginViewLoad(callbacks: RxViewGeneratorCallbacks): Disposable {
		return fetchData()
				.subscribeOn(schedulers.io())
				.observeOn(schedulers.main())
				.doOnSubscribe {
					// Every callback is skipped silently if the Activity is gone or finishing, so
					// callers may see neither onReady nor onError.
					activity.get()?.run {
						safe {
							callbacks.onLoad(getLoadingView(this))
						}
					}
				}
				.subscribe({ data: T ->
					activity.get()?.run {
						safe {
							callbacks.onReady(getLoadedView(this, data))
						}
					}
				}, { error ->
					activity.get()?.run {
						safe {
							// The error view is built inside the same guard, so getErrorView is
							// never called for a finishing Activity.
							callbacks.onError(getErrorView(this, error), error)
						}
					}
				})
	}

	abstract fun getErrorView(context: Context, error: Throwable): View
}
