/*
 * Describes the Home GraphQL query for Apollo, which loads the learn home: the user's xps, coins
 * and health, recommended lessons, subjects, the selected subject and lessons grouped by theme.
 * Its two variables, subjectId and riskSessionId, are Optional and sent only when present. The
 * reply is read into the nested Data classes through the response adapter.
 */
package me.greenlight.learn.data.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.adapter.HomeQuery_ResponseAdapter
import me.greenlight.learn.data.graphql.adapter.HomeQuery_VariablesAdapter
import me.greenlight.learn.data.graphql.selections.HomeQuerySelections

data class HomeQuery(
  val subjectId: com.apollographql.apollo3.api.Optional<String?>,
  val riskSessionId: com.apollographql.apollo3.api.Optional<String?>
) : Query<HomeQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  /**
   * The variables adapter writes subjectId and riskSessionId; in the document subjectId is an ID
   * and riskSessionId a String.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    HomeQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
  override fun adapter(): Adapter<Data> = HomeQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = me.greenlight.learn.data.graphql.type.Query.type
  )
  .selections(selections = HomeQuerySelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "8739027d005b98e0a4829c72cbc9c5bb557c63c99e3110f8b838f8549dc7fca0"
    const val OPERATION_NAME: String = "Home"
    val OPERATION_DOCUMENT: String
      get() =
        "query Home(\$subjectId: ID, \$riskSessionId: String) { lessonsHome(riskSessionId: \$riskSessionId, subjectId: \$subjectId) { userProfile { xps coins health maxHealth healthRefreshHours } recommendations { id title heroImage xps coins quests { __typename ...quest } } subjects { __typename ...subject } selectedSubject { id } themeLessons { __typename ...themeLessons } } } fragment quest on Quest { id title completedTasks totalTasks } fragment subject on Subject { id name selector { image selectedBackgroundColor selectedTextColor unselectedBackgroundColor unselectedTextColor } } fragment themeLessons on ThemeLessons { theme lessons { lesson { id title thumbnail xps coins quests { __typename ...quest } } completion { successRatio stars } } }"
  }

  data class Data(
    val lessonsHome: LessonsHome?,
  ) : Query.Data

  /**
   * Each list may itself be null. recommendations and subjects may also hold null entries, while
   * themeLessons entries are never null once the list is present.
   */
  data class LessonsHome(
    val userProfile: UserProfile?,
    val recommendations: List<Recommendation?>?,
    val subjects: List<Subject?>?,
    val selectedSubject: SelectedSubject?,
    val themeLessons: List<ThemeLesson>?,
  )

  /**
   * Every counter here is nullable, so a missing health or maxHealth value arrives as null rather
   * than zero.
   */
  data class UserProfile(
    val xps: Int?,
    val coins: Int?,
    val health: Int?,
    val maxHealth: Int?,
    val healthRefreshHours: Int?,
  )

  /**
   * id and title are required; the hero image, the rewards and the quests may be absent.
   */
  data class Recommendation(
    val id: String,
    val title: String,
    val heroImage: String?,
    val xps: Int?,
    val coins: Int?,
    val quests: List<Quest>?,
  )

  /**
   * Quest, Subject and ThemeLesson each pair the __typename with the named fragment's data, so the
   * fragment's fields are read from that inner property.
   */
  data class Quest(
    val __typename: String,
    val quest: me.greenlight.learn.data.graphql.fragment.Quest,
  )

  data class Subject(
    val __typename: String,
    val subject: me.greenlight.learn.data.graphql.fragment.Subject,
  )

  data class SelectedSubject(
    val id: String,
  )

  data class ThemeLesson(
    val __typename: String,
    val themeLessons: me.greenlight.learn.data.graphql.fragment.ThemeLessons,
  )
}
