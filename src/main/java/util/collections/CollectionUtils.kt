package util.collections

import kotlin.reflect.jvm.internal.impl.utils.SmartList as ItemList
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as Scope

/**
 * If collection is empty, collection1 is returned; if collection1 is null, collection is returned.
 * Otherwise the elements of collection are added to collection1 when it is a LinkedHashSet and collection1 is returned,
 * or they are added to a new LinkedHashSet holding the elements of collection1, which is returned.
 */
fun <T> merge(
    collection1: Collection<T>?,
    collection: Collection<T>,
): Collection<T>? {
    when {
        collection.isEmpty() -> return collection1
        collection1 == null -> return collection
        // A LinkedHashSet argument is changed in place and returned, so anyone holding it sees the
        // added elements.
        collection1 is LinkedHashSet<T> -> collection1.addAll(collection)
        else -> {
            // The copy keeps first-seen order and drops duplicates: [a, b] merged with [b, c]
            // gives [a, b, c].
            val result = LinkedHashSet(collection1)
            result.addAll(collection)
            return result
        }
    }
    return collection1
}

/**
 * Null entries and Scope.Empty are skipped.
 */
fun filterScopes(scopes: Iterable<Scope?>): ItemList<Scope> {
    val result = ItemList<Scope>()
    scopes.forEach { scope ->
        if (scope != null && scope != Scope.Empty.INSTANCE) {
            result.add(scope)
        }
    }
    return result
}
