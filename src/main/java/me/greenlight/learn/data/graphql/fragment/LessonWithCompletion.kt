package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class LessonWithCompletion(
  val lesson: Lesson,
  val completion: Completion?,
) : Fragment.Data {
  data class Lesson(
    val id: String,
    val title: String,
    val thumbnail: String?,
    val video: String?,
    val description: String?,
  )

  /**
   * completedDate is the DateTime scalar as the server sends it (no adapter is registered for it).
   */
  data class Completion(
    val lessonId: String,
    val completedDate: Any,
  )
}
