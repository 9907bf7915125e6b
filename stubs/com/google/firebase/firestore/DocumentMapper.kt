// Stand-in for Firebase Firestore (not served here): maps stored documents to the app's model
// classes and back. Kotlin classes are built through their primary constructor (a missing field
// keeps the parameter's default), Java classes through a no-argument constructor and their fields or
// setters. @PropertyName renames a field, @DocumentId receives the document id, @Exclude leaves a
// property out, a null @ServerTimestamp property is written as the server time.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date
import kotlin.reflect.KParameter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaType

object DocumentMapper {
    fun <T> toObject(data: Map<String, Any?>, type: Class<T>, ref: DocumentReference?): T {
        @Suppress("UNCHECKED_CAST")
        if (Map::class.java.isAssignableFrom(type)) return MemoryStore.deepCopy(data) as T
        return if (type.isAnnotationPresent(Metadata::class.java)) fromKotlin(data, type, ref) else fromJava(data, type, ref)
    }

    private fun <A : Annotation> annotation(cls: Class<*>, name: String, ann: Class<A>): A? {
        @Suppress("UNCHECKED_CAST")
        val kClass = (cls as Class<Any>).kotlin
        val kProp = runCatching { kClass.memberProperties.firstOrNull { it.name == name } }.getOrNull()
        return kProp?.annotations?.filterIsInstance(ann)?.firstOrNull()
            ?: kProp?.javaGetter?.getAnnotation(ann)
            ?: kProp?.javaField?.getAnnotation(ann)
            ?: kClass.primaryConstructor?.parameters?.firstOrNull { it.name == name }?.annotations?.filterIsInstance(ann)?.firstOrNull()
    }

    private fun <T> fromKotlin(data: Map<String, Any?>, type: Class<T>, ref: DocumentReference?): T {
        @Suppress("UNCHECKED_CAST")
        val kClass = (type as Class<Any>).kotlin
        @Suppress("UNCHECKED_CAST")
        kClass.objectInstance?.let { return it as T }
        val ctor = kClass.primaryConstructor ?: return fromJava(data, type, ref)
        ctor.isAccessible = true
        val args = HashMap<KParameter, Any?>()
        for (p in ctor.parameters) {
            val name = p.name ?: continue
            val field = annotation(type, name, PropertyName::class.java)?.value ?: name
            if (annotation(type, name, DocumentId::class.java) != null && ref != null) {
                args[p] = if (p.type.javaType == DocumentReference::class.java) ref else ref.id
                continue
            }
            when {
                data.containsKey(field) -> {
                    val v = convert(data[field], p.type.javaType)
                    if (v != null || p.type.isMarkedNullable) args[p] = v else if (!p.isOptional) args[p] = null
                }
                p.isOptional -> Unit
                p.type.isMarkedNullable -> args[p] = null
                else -> throw RuntimeException("Could not deserialize object. Missing field '$field' for ${type.name}")
            }
        }
        @Suppress("UNCHECKED_CAST")
        return ctor.callBy(args) as T
    }

    private fun javaFields(type: Class<*>): List<Field> =
        generateSequence(type) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
            .toList()

    private fun <T> fromJava(data: Map<String, Any?>, type: Class<T>, ref: DocumentReference?): T {
        val ctor = type.getDeclaredConstructor().apply { isAccessible = true }
        val obj = ctor.newInstance()
        // Every non-static, non-transient field is filled, private ones included, by reflection
        // when no setter exists; Firestore's mapper sets only public fields or setters.
        for (f in javaFields(type)) {
            f.isAccessible = true
            val setter = type.methods.firstOrNull { it.name == "set" + f.name.replaceFirstChar(Char::uppercase) && it.parameterCount == 1 }
            val name = (f.getAnnotation(PropertyName::class.java) ?: setter?.getAnnotation(PropertyName::class.java))?.value ?: f.name
            val value = when {
                f.isAnnotationPresent(DocumentId::class.java) && ref != null -> if (f.type == DocumentReference::class.java) ref else ref.id
                data.containsKey(name) -> convert(data[name], f.genericType)
                else -> continue
            }
            if (setter != null) setter.invoke(obj, value) else f.set(obj, value)
        }
        return obj
    }

    /** Converts a stored value to [type]: numbers widen or narrow, Timestamp and Date interchange, maps become objects. */
    @Suppress("UNCHECKED_CAST")
    fun <T> convert(value: Any?, type: Class<T>): T? = convert(value, type as Type) as T?

    fun convert(value: Any?, type: Type): Any? {
        if (value == null) return null
        val raw: Class<*> = when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as Class<*>
            is WildcardType -> return convert(value, type.upperBounds.first())
            else -> return value
        }
        return when {
            raw == Any::class.java -> value
            // Any value becomes its toString() here, while Firestore's mapper throws when a
            // non-string is read into a String.
            raw == String::class.java -> value as? String ?: value.toString()
            // Out-of-range numbers narrow silently by truncation here; Firestore's mapper throws
            // when a Long or Double falls outside the int range.
            raw == Int::class.javaObjectType || raw == Int::class.javaPrimitiveType -> (value as Number).toInt()
            raw == Long::class.javaObjectType || raw == Long::class.javaPrimitiveType -> (value as Number).toLong()
            raw == Double::class.javaObjectType || raw == Double::class.javaPrimitiveType -> (value as Number).toDouble()
            raw == Float::class.javaObjectType || raw == Float::class.javaPrimitiveType -> (value as Number).toFloat()
            raw == Short::class.javaObjectType || raw == Short::class.javaPrimitiveType -> (value as Number).toShort()
            raw == Boolean::class.javaObjectType || raw == Boolean::class.javaPrimitiveType -> value as Boolean
            raw == Timestamp::class.java -> value as? Timestamp ?: Timestamp(value as Date)
            raw == Date::class.java -> (value as? Timestamp)?.toDate() ?: value as Date
            // An unknown name gives null here, while Firestore's mapper throws that it could not
            // find the enum value.
            raw.isEnum -> raw.enumConstants.firstOrNull { (it as Enum<*>).name == value.toString() }
            raw.isInstance(value) && value !is Map<*, *> && value !is List<*> -> value
            List::class.java.isAssignableFrom(raw) || Collection::class.java.isAssignableFrom(raw) -> {
                val item = (type as? ParameterizedType)?.actualTypeArguments?.first() ?: Any::class.java
                (value as List<*>).map { convert(it, item) }
            }
            Map::class.java.isAssignableFrom(raw) -> {
                val item = (type as? ParameterizedType)?.actualTypeArguments?.getOrNull(1) ?: Any::class.java
                (value as Map<*, *>).entries.associateTo(LinkedHashMap()) { (k, v) -> k.toString() to convert(v, item) }
            }
            value is Map<*, *> -> @Suppress("UNCHECKED_CAST") toObject(value as Map<String, Any?>, raw, null)
            else -> throw RuntimeException("Could not deserialize a ${value.javaClass.simpleName} to ${raw.name}")
        }
    }

    /** The stored form of [obj]: its properties under their field names. */
    fun toMap(obj: Any): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        val type = obj.javaClass
        if (type.isAnnotationPresent(Metadata::class.java)) {
            for (p in obj::class.memberProperties) {
                val getter = p.javaGetter ?: continue
                if (!Modifier.isPublic(getter.modifiers)) continue
                if (annotation(type, p.name, Exclude::class.java) != null || annotation(type, p.name, DocumentId::class.java) != null) continue
                val name = annotation(type, p.name, PropertyName::class.java)?.value ?: p.name
                val v = getter.invoke(obj)
                out[name] = if (v == null && annotation(type, p.name, ServerTimestamp::class.java) != null) FieldValue.serverTimestamp() else Values.encode(v)
            }
        } else {
            // Only getter methods are read; Firestore's mapper also writes public fields that have
            // no getter.
            for (m in type.methods) {
                if (m.parameterCount != 0 || m.declaringClass == Any::class.java || Modifier.isStatic(m.modifiers)) continue
                val base = when {
                    m.name.startsWith("get") && m.name.length > 3 -> m.name.substring(3)
                    m.name.startsWith("is") && m.name.length > 2 && m.returnType == Boolean::class.javaPrimitiveType -> m.name.substring(2)
                    else -> continue
                }
                if (m.isAnnotationPresent(Exclude::class.java) || m.isAnnotationPresent(DocumentId::class.java)) continue
                val name = m.getAnnotation(PropertyName::class.java)?.value ?: base.replaceFirstChar(Char::lowercase)
                val v = m.invoke(obj)
                out[name] = if (v == null && m.isAnnotationPresent(ServerTimestamp::class.java)) FieldValue.serverTimestamp() else Values.encode(v)
            }
        }
        return out
    }
}
