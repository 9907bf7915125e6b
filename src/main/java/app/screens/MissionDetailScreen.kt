/*
 * Shows one loyalty mission with its goals and an activation action. The screen collects the view
 * model's state, asks it to reload the mission, and picks its content by the result type. A
 * success shows the mission, an error shows a not-found text, and anything else shows a spinner.
 * The content lists the texts, a progress bar and each goal with its status. It ends in one action
 * area, chosen first by the pending status update and then by the campaign status. Activation and
 * retry go back to the view model through callbacks.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.coupon.ui.MissionViewModel
import app.loyalty5.CampaignStatus
import app.loyalty5.GoalStatus
import app.loyalty5.LoyaltyMission
import app.loyalty5.MissionStatusUpdate
import app.result2.ErrorResult
import app.result2.SuccessResult
import app.theme.AppDimens
import de.tellanex.app.R

/** MissionDetail route: the mission of [viewModel] with its goals; an assigned mission can be activated. */
@Composable
fun MissionDetailScreen(navController: NavController, viewModel: MissionViewModel = hiltViewModel()) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the view model, so the reload runs once on entering composition and again only for
    // a new view model instance, not on each state change.
    LaunchedEffect(viewModel) { viewModel.refreshMission() }
    DetailScaffold(navController) {
        val mission = uiState.mission
        // Only SuccessResult shows the mission; any other value, such as a load still running,
        // falls through to the spinner.
        when (mission) {
            is SuccessResult -> MissionDetailContent(
                mission.result as LoyaltyMission,
                onActivateClick = viewModel::activateMission,
                onRetryClick = viewModel::resetMissionStatus,
            )
            is ErrorResult -> Text(stringResource(R.string.mission_not_found), Modifier.padding(AppDimens.contentPadding))
            else -> CircularProgressIndicator()
        }
    }
}

/**
 * Lays out one mission in a scrolling column; onActivateClick receives the shown mission, while
 * onRetryClick takes no argument.
 */
@Composable
private fun MissionDetailContent(mission: LoyaltyMission, onActivateClick: (LoyaltyMission) -> Unit, onRetryClick: () -> Unit) {
    val texts = mission.texts
    // Padding comes after verticalScroll, so it belongs to the scrolled content and scrolls with
    // it.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(AppDimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing),
    ) {
        // An empty detail text counts as missing: an empty detailHeadline shows the list headline
        // instead, and the subline below does the same.
        Text(texts.detailHeadline.ifEmpty { texts.headline }, style = MaterialTheme.typography.headlineSmall)
        Text(texts.detailSubline.ifEmpty { texts.subline }, style = MaterialTheme.typography.bodyLarge)
        // Nothing is shown when there is no reward text.
        texts.reward?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
        // Progress against the highest goal's threshold.
        val target = mission.goals.maxOfOrNull { it.threshold } ?: 0
        // With no goals, or only zero thresholds, target is 0; the bar is hidden, which also keeps
        // the division below from dividing by zero.
        if (target > 0) {
            // Example: progress 7 with thresholds 5 and 10 gives 7 / 10 = 0.7; progress 12 gives
            // 1.2, clamped to 1.
            LinearProgressIndicator(progress = { (mission.progress.toFloat() / target).coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
        }
        Text(texts.progressString)
        mission.goals.forEach { goal ->
            ListItem(
                headlineContent = { Text(goal.texts.headline) },
                supportingContent = goal.texts.subline?.let { { Text(it) } },
                trailingContent = {
                    Text(
                        stringResource(
                            when (goal.status) {
                                // This when is an argument without an else, so it must cover every
                                // GoalStatus; a new status needs its own string here or the build
                                // fails.
                                GoalStatus.Done -> R.string.mission_goal_done
                                GoalStatus.Active -> R.string.mission_goal_active
                                GoalStatus.Locked -> R.string.mission_goal_locked
                            },
                        ),
                    )
                },
            )
        }
        texts.instructions?.let { Text(it) }
        when {
            // The status update is checked before the campaign status, so an Assigned mission
            // whose activation is pending shows the spinner instead of a second Activate button.
            mission.statusUpdate == MissionStatusUpdate.ActivePending -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            mission.statusUpdate == MissionStatusUpdate.ActiveFailed -> {
                Text(stringResource(R.string.mission_activation_failed), color = MaterialTheme.colorScheme.error)
                // Retry calls onRetryClick, not onActivateClick; the Activate button only returns
                // once statusUpdate is no longer ActiveFailed.
                Button(onClick = onRetryClick, Modifier.fillMaxWidth()) { Text(stringResource(R.string.mission_retry)) }
            }
            // Only an Assigned mission offers activation.
            mission.status == CampaignStatus.Assigned ->
                Button(onClick = { onActivateClick(mission) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.mission_activate)) }
            // Every other campaign status falls to the completed text.
            mission.status == CampaignStatus.Active -> Text(stringResource(R.string.mission_active), color = MaterialTheme.colorScheme.primary)
            else -> Text(stringResource(R.string.mission_completed))
        }
    }
}
