// Stand-in for ObjectBox's @Entity annotation: marks a class stored in a BoxStore.
package io.objectbox.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Entity
