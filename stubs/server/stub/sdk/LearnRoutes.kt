// Part of the stand-in for the SDK's backend (see SdkBackend.kt): the learn GraphQL endpoint
// (learn/graphql). Learn profiles (level, XP, skins, awards, engagement events) and lessons (intro,
// segments, outro) are held in SdkState.learn; it runs the posted operation against them (fields,
// aliases, variables, named and inline fragments) and answers only what the document selects.
// A profile asked for without a user id is the caller's (the token's parent). Lesson completion
// adds the earned XP; completing a quest's last lesson earns its certificate (an award of the profile).
package stub.sdk

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
class LearnRoutes(private val sdkState: SdkState) : SdkBackend.Routes {

    override fun answer(call: SdkBackend.Call): SdkBackend.Reply? =
        if (call.method == "POST" && call.path == PATH) SdkBackend.Reply(200, handle(call.body, call.parentId ?: 0)) else null

    private val state: LearnState get() = sdkState.learn

    /** Learn data: profiles by user id, lessons by id, each user's completions by lesson id, quests by id. */
    class LearnState {
        val profiles = mutableMapOf<Int, MutableMap<String, Any?>>()
        val lessons = mutableMapOf<String, Map<String, Any?>>()
        val completions = mutableMapOf<Pair<Int, String>, Map<String, Any?>>()
        val quests = mutableMapOf<String, Map<String, Any?>>()

        /** A quest whose tasks are [lessonIds] (each lesson names it); completing them all earns its certificate. */
        fun addQuest(id: String, title: String, lessonIds: List<String>) {
            quests[id] = mapOf("id" to id, "title" to title, "certificate" to mapOf(
                "__typename" to "Certificate", "id" to "certificate-$id", "awardType" to "CERT", "name" to "$title certificate",
                "description" to "For finishing $title", "screenTitle" to "$title certificate",
                "screenInstructions" to listOf("Show the claim code to redeem your reward."), "screenTerms" to "Terms apply",
                "screenCTA" to "Share", "shareText" to "I finished $title in Learn", "thumbnail" to null,
                "imageUrl" to "https://127.0.0.1/certificates/$id.png", "screenTermsHighlightedText" to "Terms",
                "screenTermsLink" to "https://127.0.0.1/terms"))
            lessonIds.forEach { lessons[it] = lessons.getValue(it).let { l -> l + ("quests" to l["quests"] as List<*> + id) } }
        }

        fun addProfile(userId: Int, level: Int = 1, selectedSkin: String? = null, skins: List<String> = emptyList()) {
            profiles[userId] = mutableMapOf(
                "__typename" to "UserLearnProfile", "id" to "learn-$userId", "state" to "ACTIVATED",
                "level" to level, "xp" to (level - 1) * XP_PER_LEVEL, "completedLessonCount" to 0,
                "learnVisible" to true, "landingScreen" to "NONE", "selectedSkin" to selectedSkin,
                "coins" to 0, "health" to 5, "maxHealth" to 5, "healthRefreshHours" to 24,
                "skins" to skins.mapIndexed { i, ref ->
                    mapOf("__typename" to "Skin", "id" to "skin-$i", "reference" to ref, "name" to ref,
                        "image" to "https://127.0.0.1/skins/$ref.png", "heroImage" to null)
                },
                "awards" to mutableListOf<Map<String, Any?>>(),
                "engagementEvents" to mutableListOf<Map<String, Any?>>(),
            )
        }

        /** A lesson of a video segment and one multiple-choice question (correct option: [answer]). */
        fun addLesson(id: String, title: String, question: String, options: List<String>, answer: String, coins: Int = 5,
                      theme: String = "Money basics", subject: String? = null,
                      segments: List<Map<String, Any?>> = listOf(Segments.videoSegment(id, title), Segments.choiceSegment(id, question, options, answer))) {
            lessons[id] = mapOf(
                "__typename" to "Lesson", "id" to id, "title" to title, "xps" to 10, "coins" to coins, "theme" to theme,
                "intro" to mapOf("title" to title, "description" to "About $title", "image" to "https://127.0.0.1/$id.png"),
                "segments" to segments,
                "outro" to mapOf("title" to "Well done", "image" to "https://127.0.0.1/$id-outro.png",
                    "successImage" to "https://127.0.0.1/$id-success.png"),
                "subject" to subject?.let {
                    mapOf("__typename" to "Subject", "id" to it.lowercase(), "name" to it, "selector" to mapOf(
                        "image" to null, "selectedBackgroundColor" to "#7E57C2", "selectedTextColor" to "#FFFFFF",
                        "unselectedBackgroundColor" to "#FFFFFF", "unselectedTextColor" to "#1B1B1F"))
                },
                "colorTheme" to mapOf("background" to "#FFFFFF", "text" to "#000000"),
                "quests" to emptyList<Any>(),
            )
        }
    }

    /** Segments of the lesson kinds, for [LearnState.addLesson]. */
    object Segments {
        private val feedback = mapOf("correctAnswerTitle" to "Right", "incorrectAnswerTitle" to "Not quite")

        fun videoSegment(lessonId: String, title: String) = mapOf("__typename" to "LessonVideoSegment",
            "id" to "$lessonId-video", "title" to title, "xps" to 5, "video" to "https://127.0.0.1/$lessonId.mp4")

        /** A multiple-choice question; the answer is the option's value. */
        fun choiceSegment(lessonId: String, question: String, options: List<String>, answer: String) = mapOf(
            "__typename" to "LessonMultipleChoiceSegment", "id" to "$lessonId-q1", "title" to question, "xps" to 5,
            "question" to question, "answer" to answer, "feedback" to feedback,
            "options" to options.map { mapOf("__typename" to "LessonSegmentItem", "value" to it, "text" to it) })

        /** A true-or-false statement. */
        fun binarySegment(lessonId: String, statement: String, answer: Boolean) = mapOf(
            "__typename" to "LessonBinaryChoiceSegment", "id" to "$lessonId-tf", "title" to statement, "xps" to 5,
            "statement" to statement, "answer" to answer, "feedback" to feedback)

        /** A story in [lines], then options that each have their feedback (none is wrong). */
        fun scenarioSegment(lessonId: String, lines: List<String>, options: Map<String, String>) = mapOf(
            "__typename" to "LessonScenarioSegment", "id" to "$lessonId-scenario", "title" to lines.first(), "xps" to 5,
            "scenario" to lines, "showOptionsAction" to "What would you do?", "image" to null,
            "options" to options.map { (option, answerFeedback) ->
                mapOf("item" to mapOf("__typename" to "LessonSegmentItem", "value" to option, "text" to option),
                    "feedback" to answerFeedback, "feedbackImage" to "https://127.0.0.1/feedback.png")
            })
    }

    private val gson = GsonBuilder().serializeNulls().create()

    fun handle(body: String, userId: Int): String {
        val request = JsonParser.parseString(body).asJsonObject
        val variables: Map<String, Any?> = request.get("variables")?.takeIf { it.isJsonObject }
            ?.let { gson.fromJson(it, object : TypeToken<Map<String, Any?>>() {}.type) } ?: emptyMap()
        // Any GraphQLError, whether from parsing or from a resolver, drops all the data and
        // answers data null with one error. Under the GraphQL spec, a resolver error sets only its
        // own field to null and keeps the rest of the data, and a request that fails to parse
        // carries no data entry at all.
        val answer = try {
            val document = Parser(request.get("query").asString).document()
            mapOf("data" to Executor(document.second, variables, userId).run(document.first))
        } catch (e: GraphQLError) {
            mapOf("data" to null, "errors" to listOf(mapOf("message" to e.message)))
        }
        return gson.toJson(answer)
    }

    class GraphQLError(message: String) : Exception(message)

    // ---- resolvers: root fields of Query and Mutation
    private fun resolve(field: String, args: Map<String, Any?>, userId: Int): Any? = when (field) {
        "learnProfile" -> (args["userId"]?.toString()?.toDouble()?.toInt() ?: userId).let { id ->
            profile(id).toMap() + ("engagementEvents" to engagementEvents(id))
        }
        "lesson" -> {
            val id = args["lessonId"].toString()
            val lesson = state.lessons[id] ?: throw GraphQLError("No lesson $id")
            mapOf("__typename" to "LessonWithCompletion", "lesson" to withQuests(lesson, userId), "completion" to state.completions[userId to id])
        }
        "shareDetails" -> profile(userId).let { p ->
            mapOf("__typename" to "ShareDetails", "screenTitle" to "Share Learn", "shareLink" to "https://127.0.0.1/learn/share/$userId",
                "shareText" to "I reached level ${p["level"]} in Learn", "description" to null, "heroImage" to null,
                "screenCTA" to "Share", "terms" to null)
        }
        "lessonsHome" -> lessonsHome(args["userId"]?.toString()?.toDouble()?.toInt() ?: userId, args["subjectId"] as String?)
        "firstTimeLesson", "parentSampleLesson" -> state.lessons.values.minByOrNull { it["id"].toString() }?.let { withQuests(it, userId) }
        "certificateDetails" -> certificate(userId, args["completedCertId"], args["redemptionRequestId"])
        "recordLessonCompleted" -> recordLessonCompleted(args["input"] as? Map<*, *> ?: throw GraphQLError("input required"), userId)
        else -> throw GraphQLError("Cannot query field \"$field\"")
    }

    /** The lessons of a subject (all without one) by theme, with the user's completions, and those not done yet. */
    private fun lessonsHome(userId: Int, subjectId: String?): Map<String, Any?> {
        val profile = profile(userId)
        val lessons = state.lessons.values.sortedBy { it["id"].toString() }
        val shown = lessons.filter { subjectId == null || (it["subject"] as Map<*, *>?)?.get("id") == subjectId }
        fun withCompletion(lesson: Map<String, Any?>) = mapOf("__typename" to "LessonWithCompletion", "lesson" to withQuests(lesson, userId),
            "completion" to state.completions[userId to lesson["id"].toString()])
        return mapOf(
            "__typename" to "LessonsHome",
            "userProfile" to profile.filterKeys { it in setOf("coins", "health", "maxHealth", "healthRefreshHours") } + ("xps" to profile["xp"]),
            "recommendations" to shown.filter { state.completions[userId to it["id"].toString()] == null }.map { withQuests(it, userId) },
            "subjects" to lessons.mapNotNull { it["subject"] }.distinct(),
            "selectedSubject" to subjectId?.let { mapOf("id" to it) },
            "themeLessons" to shown.groupBy { it["theme"] }.map { (theme, group) ->
                mapOf("__typename" to "ThemeLessons", "theme" to theme, "lessons" to group.map(::withCompletion))
            },
        )
    }

    /** [lesson] with its quests as [userId] stands in them: a quest's tasks are the lessons that name it, done once completed. */
    private fun withQuests(lesson: Map<String, Any?>, userId: Int): Map<String, Any?> = lesson + ("quests" to
        (lesson["quests"] as List<*>).map { id ->
            val tasks = state.lessons.values.filter { id in it["quests"] as List<*> }
            mapOf("__typename" to "Quest", "id" to id, "title" to state.quests.getValue(id.toString())["title"], "totalTasks" to tasks.size,
                "completedTasks" to tasks.count { state.completions[userId to it["id"].toString()] != null })
        })

    /** The user's engagement events, each lesson with the user's completion of it. */
    @Suppress("UNCHECKED_CAST")
    private fun engagementEvents(userId: Int) = (profile(userId)["engagementEvents"] as List<Map<String, Any?>>).map { event ->
        val lesson = event["lesson"] as Map<String, Any?>
        event + ("lesson" to lesson + ("completion" to state.completions[userId to (lesson["lesson"] as Map<*, *>)["id"].toString()]))
    }

    /** The user's latest earned certificate, the one of the given completed certificate or redemption request if named. */
    @Suppress("UNCHECKED_CAST")
    private fun certificate(userId: Int, completedCertId: Any?, redemptionRequestId: Any?) =
        (profile(userId)["awards"] as List<Map<String, Any?>>).lastOrNull { award ->
            val completed = award["completedCert"] as Map<*, *>? ?: return@lastOrNull false
            completedCertId.let { it == null || it == completed["id"] } &&
                redemptionRequestId.let { it == null || it == (completed["rewardDetails"] as Map<*, *>)["redemptionRequestId"] }
        }?.let { mapOf("__typename" to "CertificateDetails", "completedCert" to it["completedCert"], "certificate" to it) }

    /** The learn profile of a parent or child of the backend's families, made at level 1 when first asked for. */
    private fun profile(userId: Int): MutableMap<String, Any?> = state.profiles[userId]
        ?: if (sdkState.parent(userId) != null || sdkState.child(userId) != null) {
            state.addProfile(userId)
            state.profiles.getValue(userId)
        } else throw GraphQLError("No learn profile for user $userId")

    private fun recordLessonCompleted(input: Map<*, *>, userId: Int): Map<String, Any?> {
        val lessonId = input["lessonId"].toString()
        val lesson = state.lessons[lessonId] ?: throw GraphQLError("No lesson $lessonId")
        val profile = profile(userId)
        val earnedXps = (input["earnedXps"] as Number).toInt()
        // Each answer names a question segment and the chosen option; right answers give the ratio.
        @Suppress("UNCHECKED_CAST")
        val questions = (lesson["segments"] as List<Map<String, Any?>>).filter { it.containsKey("answer") }
        val chosen = (input["answers"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
            .associate { it["segmentId"].toString() to it["chosenItemId"].toString() }
        val right = questions.count { chosen[it["id"]] == it["answer"].toString() }
        val ratio = if (questions.isEmpty()) 1.0 else right.toDouble() / questions.size
        val stars = when { ratio >= 0.9 -> 3; ratio >= 0.5 -> 2; else -> 1 }
        val best = (state.completions[userId to lessonId]?.get("stars") as Int?)
        val coins = if (best == null) (lesson["coins"] as Int) else 0
        val xp = (profile["xp"] as Int) + earnedXps
        profile["xp"] = xp
        profile["level"] = 1 + xp / XP_PER_LEVEL
        profile["coins"] = (profile["coins"] as Int) + coins
        if (best == null) profile["completedLessonCount"] = (profile["completedLessonCount"] as Int) + 1
        @Suppress("UNCHECKED_CAST")
        (profile["engagementEvents"] as MutableList<Map<String, Any?>>).add(0, mapOf(
            "__typename" to "LessonCompletedEvent",
            "lesson" to mapOf("__typename" to "LessonWithCompletion", "lesson" to lesson)))
        val results = mapOf("__typename" to "CompletedLesson", "lessonId" to lessonId, "successRatio" to ratio,
            "healthDemerit" to questions.size - right, "earnedXps" to earnedXps, "earnedCoins" to coins,
            "stars" to stars, "newHighScore" to (best != null && stars > best),
            "completedDate" to "2026-01-01T00:00:00.000Z")
        state.completions[userId to lessonId] = results + ("stars" to maxOf(stars, best ?: 0))
        // Each quest of the lesson that the user has now finished earns its certificate once, with a claim code.
        @Suppress("UNCHECKED_CAST")
        val awards = profile["awards"] as MutableList<Map<String, Any?>>
        @Suppress("UNCHECKED_CAST")
        val rewards = (withQuests(lesson, userId)["quests"] as List<Map<String, Any?>>)
            .filter { it["completedTasks"] == it["totalTasks"] && awards.none { a -> a["questId"] == it["id"] } }
            .map { quest ->
                @Suppress("UNCHECKED_CAST")
                val certificate = state.quests.getValue(quest["id"].toString())["certificate"] as Map<String, Any?>
                val redemptionRequestId = "redemption-${sdkState.nextId()}"
                awards += certificate + mapOf("questId" to quest["id"], "completedCert" to mapOf(
                    "id" to "completed-${sdkState.nextId()}", "imageUrl" to certificate["imageUrl"], "rewardType" to "CLAIM_CODE",
                    "rewardDetails" to mapOf("__typename" to "ClaimCodeReward", "redemptionRequestId" to redemptionRequestId,
                        "claimCode" to "LEARN-${sdkState.nextId()}", "claimImage" to certificate["imageUrl"], "claimDeeplink" to null)))
                mapOf("__typename" to "Reward", "redemptionRequestId" to redemptionRequestId)
            }
        return mapOf("__typename" to "RecordLessonCompletedPayload", "results" to results, "rewards" to rewards)
    }

    // ---- execution: project the resolved values onto the selections
    private sealed class Selection
    private class Field(val alias: String?, val name: String, val args: Map<String, Any?>, val selections: List<Selection>?) : Selection()
    private class Spread(val fragment: String) : Selection()
    private class Inline(val typeCondition: String?, val selections: List<Selection>) : Selection()
    private class Fragment(val typeCondition: String, val selections: List<Selection>)
    private object Var

    private inner class Executor(val fragments: Map<String, Fragment>, val variables: Map<String, Any?>, val userId: Int) {
        fun run(operation: List<Selection>): Map<String, Any?> =
            fields(operation, null).associate { f -> (f.alias ?: f.name) to complete(resolve(f.name, args(f), userId), f.selections) }

        /**
         * A variable the request leaves out comes back as null here. Declared default values are
         * never read, whereas GraphQL would apply them.
         */
        private fun args(f: Field): Map<String, Any?> = f.args.mapValues { (_, v) -> if (v is Pair<*, *> && v.first == Var) variables[v.second] else v }

        /**
         * An object without __typename matches every type condition, so all of its inline
         * fragments and spreads apply. In GraphQL, every object has a concrete type, and only the
         * fragments whose condition matches it apply.
         */
        private fun applies(typeCondition: String?, typename: String?) = typeCondition == null || typename == null ||
            typeCondition == typename || typename in INTERFACES[typeCondition].orEmpty()

        /** The fields that apply to an object of [typename], fragments flattened. */
        private fun fields(selections: List<Selection>, typename: String?): List<Field> = selections.flatMap { s ->
            when (s) {
                is Field -> listOf(s)
                is Inline -> if (applies(s.typeCondition, typename)) fields(s.selections, typename) else emptyList()
                is Spread -> fragments[s.fragment]?.takeIf { applies(it.typeCondition, typename) }
                    ?.let { fields(it.selections, typename) } ?: emptyList()
            }
        }

        private fun complete(value: Any?, selections: List<Selection>?): Any? = when {
            selections == null || value == null -> value
            value is List<*> -> value.map { complete(it, selections) }
            value is Map<*, *> -> {
                val out = LinkedHashMap<String, Any?>()
                for (f in fields(selections, value["__typename"] as? String)) {
                    val key = f.alias ?: f.name
                    // When a response key appears twice, only its first field's value and
                    // subselection are kept. GraphQL would merge the subselections of all fields
                    // that share that key.
                    if (!out.containsKey(key)) out[key] = complete(value[f.name], f.selections)
                }
                out
            }
            else -> throw GraphQLError("Field selections on a leaf value")
        }
    }

    // ---- parsing: operations, fragments, selections, arguments (variables and literals)
    private class Parser(text: String) {
        private val tokens = Regex("""\.\.\.|[{}():\[\]!$=@,]|"(?:[^"\\]|\\.)*"|-?\d+(?:\.\d+)?|[A-Za-z_][A-Za-z0-9_]*""")
            .findAll(text).map { it.value }.filter { it != "," }.toList()
        private var i = 0
        private fun peek() = tokens.getOrNull(i)
        private fun next() = tokens.getOrNull(i++) ?: throw GraphQLError("Unexpected end of document")
        private fun expect(t: String) { if (next() != t) throw GraphQLError("Expected $t") }

        /** The first operation's selections and the fragments by name. */
        fun document(): Pair<List<Selection>, Map<String, Fragment>> {
            var operation: List<Selection>? = null
            val fragments = HashMap<String, Fragment>()
            while (peek() != null) {
                when (peek()) {
                    "fragment" -> { next(); val name = next(); expect("on"); fragments[name] = Fragment(next(), selectionSet()) }
                    "{" -> operation = operation ?: selectionSet()
                    else -> { next(); if (peek() != "{" && peek() != "(") next(); if (peek() == "(") skipParens(); operation = operation ?: selectionSet() }
                }
            }
            // Only the first operation in the document is ever returned, and the request's
            // operationName is never read. GraphQL uses operationName to choose among several
            // operations.
            return (operation ?: throw GraphQLError("No operation")) to fragments
        }

        /**
         * This skips the variable definitions, including any default values, which is why a
         * missing variable is null in args.
         */
        private fun skipParens() { var depth = 0; do { when (next()) { "(" -> depth++; ")" -> depth-- } } while (depth > 0) }

        private fun selectionSet(): List<Selection> {
            expect("{")
            val list = ArrayList<Selection>()
            while (peek() != "}") list += selection()
            next()
            return list
        }

        private fun selection(): Selection {
            if (peek() == "...") {
                next()
                return when (peek()) {
                    "on" -> { next(); val type = next(); Inline(type, selectionSet()) }
                    "{" -> Inline(null, selectionSet())
                    else -> Spread(next())
                }
            }
            var name = next()
            var alias: String? = null
            if (peek() == ":") { next(); alias = name; name = next() }
            val args = LinkedHashMap<String, Any?>()
            if (peek() == "(") {
                next()
                while (peek() != ")") { val key = next(); expect(":"); args[key] = value() }
                next()
            }
            return Field(alias, name, args, if (peek() == "{") selectionSet() else null)
        }

        private fun value(): Any? {
            val t = next()
            return when {
                t == "$" -> Var to next()
                t.startsWith("\"") -> t.substring(1, t.length - 1)
                t == "true" || t == "false" -> t.toBoolean()
                t == "null" -> null
                t.first().isDigit() || t.first() == '-' -> t.toDouble()
                else -> t
            }
        }
    }

    companion object {
        const val PATH = "learn/graphql"
        const val XP_PER_LEVEL = 100

        /** The schema's interfaces and the object types that implement them. */
        private val INTERFACES = mapOf(
            "LessonTestSegment" to setOf("LessonBinaryChoiceSegment", "LessonCategorySegment", "LessonMultipleChoiceSegment"),
            "LessonSegment" to setOf("LessonContentSegment", "LessonVideoSegment", "LessonBinaryChoiceSegment",
                "LessonCategorySegment", "LessonMultipleChoiceSegment", "LessonScenarioSegment", "LessonGameSegment"),
            "EngagementEvent" to setOf("LessonCompletedEvent"),
            "Award" to setOf("Badge", "Skin", "Certificate"),
        )
    }
}
