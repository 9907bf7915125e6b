/*
 * Advances the coach-mark tutorial one step at a time. TutorialState holds the step waiting for
 * its action, and syncVectorResourceState saves the next step to UserSession once that action is
 * done.
 */
package app.home.screen

import app.coach.Step
import config.UserSession

/** The tutorial's steps are the coach steps. */
typealias TutorialStep = Step

enum class TutorialFlowType { SHOPPING_LIST, DISCOVERY, WEB_COACH }

enum class TaskType { NONE, ADD_AND_CHECK }

/** Where the user's tutorial stands: [currentStep] waits for its action; a tutorial without one has ended. */
data class TutorialState(
    val currentStep: TutorialStep?,
    val flowType: TutorialFlowType = TutorialFlowType.SHOPPING_LIST,
    val currentTaskType: TaskType = TaskType.NONE,
) {
    val isActive: Boolean get() = currentStep != null
}

/** Ends the tutorial's current step when [done]: the shopping list's add, check and menu steps follow each other, the last ends it. */
fun syncVectorResourceState(session: UserSession, tutorial: TutorialState, done: Boolean) {
    // An action that is not yet done leaves the saved step untouched.
    if (!done) return
    session.saveTutorialStep(
        when (tutorial.currentStep) {
            // For example, Adding done saves Checking; MenuOpening or any other step saves null,
            // which leaves no current step.
            TutorialStep.Available -> TutorialStep.Adding
            TutorialStep.Adding -> TutorialStep.Checking
            TutorialStep.Checking -> TutorialStep.MenuOpening
            else -> null
        },
    )
}
