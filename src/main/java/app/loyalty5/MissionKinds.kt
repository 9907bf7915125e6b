/*
 * Lists the enums that describe loyalty missions: what they count, their status and pending status
 * changes, plus goal and selection kinds.
 */
package app.loyalty5

/** What a mission counts: revenue, articles, a trigger, or a pick. */
enum class CollectorType { RevenueCollector, ArticleCollector, Trigger, Pick }

/** Where a mission stands for the user. */
enum class CampaignStatus { Assigned, Active, Completed }

/** A status change the app requested and the backend has not confirmed (or refused). */
enum class MissionStatusUpdate { ActivePending, ActiveFailed }

enum class CountMethod { ArticleCount, Turnover, Irrelevant }

enum class SelectionLogic { TARGETED, UNTARGETED }

enum class GoalStatus { Done, Active, Locked }

/** LoyaltyMission's names for the mission's kind and status. */
typealias MissionType = CollectorType
/**
 * The typealiases only rename: MissionStatus values are CampaignStatus values.
 */
typealias MissionStatus = CampaignStatus
