/*
 * Shows the parent visibility home screen for one child as a single RecyclerView fed from the view
 * model's state. Dagger injection runs in onCreateView. The view model is built in onViewCreated,
 * and a ViewScreen action carrying the child profile from the fragment arguments is then
 * dispatched. Each render submits the state's home items to the list adapter, and lesson and
 * subject clicks become user actions. Navigation to lesson details happens only when a
 * GoToLessonDetails side effect arrives.
 */
package me.greenlight.learn.ui.parentvisibility.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.databinding.FragmentParentVisibilityHomeBinding
import me.greenlight.learn.di.ViewModelFactory
import me.greenlight.learn.ui.model.ChildProfileData
import me.greenlight.learn.ui.model.LessonCatalogWithCompletion
import me.greenlight.learn.ui.model.LessonSource
import me.greenlight.learn.ui.model.SubjectItem
import me.greenlight.learn.ui.parentvisibility.details.BaseParentVisibilityDetailsFragment
import me.greenlight.platform.arch.MVIFragment

class ParentVisibilityHomeFragment :
    MVIFragment<FragmentParentVisibilityHomeBinding, ParentVisibilityHomeUserAction, ParentVisibilityHomeViewState, ParentVisibilityHomeSideEffect>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentParentVisibilityHomeBinding {
        return FragmentParentVisibilityHomeBinding.inflate(inflater, container, false)
            .apply {
                // The adapter is built when the binding is inflated, so the child name it gets is
                // read from the arguments only once; the method references route row clicks back
                // to this fragment's dispatch helpers.
                recyclerHomeItems.adapter = ParentVisibilityHomeListAdapter(
                    this@ParentVisibilityHomeFragment::onLessonClick,
                    this@ParentVisibilityHomeFragment::onSubjectClick,
                    childProfileData?.childName
                )
            }
    }

    override fun render(viewState: ParentVisibilityHomeViewState) {
        with((binding.recyclerHomeItems.adapter as ParentVisibilityHomeListAdapter)) {
            // A copy is submitted so that ListAdapter diffs it even when the state holds the same
            // list instance as before.
            submitList(viewState.homeItems.toList())
        }
    }

    override fun handleSideEffect(sideEffect: ParentVisibilityHomeSideEffect) {
        when (sideEffect) {
            is ParentVisibilityHomeSideEffect.GoToLessonDetails -> {
                goToLessonDetails(sideEffect.lesson)
            }
        }
    }

    override fun handleError(error: Throwable) {}

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: ParentVisibilityHomeViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Null when the arguments lack arg_child_profile or hold another type under it;
     * requireArguments throws if the fragment has no arguments at all.
     */
    private val childProfileData by lazy {
        requireArguments().getSerializable("arg_child_profile") as? ChildProfileData
    }

    private fun goToLessonDetails(lesson: LessonCatalogWithCompletion) {
        // Passes the selected lesson together with the same child profile, so the details
        // arguments carry both.
        findNavController().navigate(
            R.id.action_parentVisibilityHomeFragment_to_parentVisibilityDetailsFragment,
            BaseParentVisibilityDetailsFragment.createArgumentBundle(
                lesson,
                childProfileData
            )
        )
    }

    private fun initDependencies() {
        LearnSDK.daggerComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to run before onViewCreated reads viewModelFactory.
        initDependencies()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is set before super.onViewCreated and before the dispatch below, which
        // reads it.
        this.viewModel = ViewModelProvider(this, viewModelFactory).get(
            ParentVisibilityHomeViewModel::class.java
        )
        super.onViewCreated(view, savedInstanceState)
        viewModel.dispatch(ParentVisibilityHomeUserAction.ViewScreen(childProfileData))
    }

    private fun onLessonClick(lessonCatalogWithCompletion: LessonCatalogWithCompletion, source: LessonSource) {
        viewModel.dispatch(ParentVisibilityHomeUserAction.LessonSelected(lessonCatalogWithCompletion, source))
    }

    private fun onSubjectClick(subjectItem: SubjectItem) {
        viewModel.dispatch(ParentVisibilityHomeUserAction.SubjectSelected(childProfileData, subjectItem))
    }
}
