// Stand-in for ObjectBox's @Id annotation: the Long property the store assigns on put when it is 0.
package io.objectbox.annotation

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class Id
