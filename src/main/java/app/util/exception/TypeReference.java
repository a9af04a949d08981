/*
 * Captures a generic type at runtime. A subclass such as new TypeReference<List<String>>(){} fixes
 * the type argument in its declaration, and the constructor reads that argument back through
 * reflection. findParameterizedSuperclass walks up from the runtime class to the class that
 * directly extends TypeReference, whose generic superclass carries the argument. Equality and
 * hashing use only the captured type.
 */
package app.util.exception;

import org.springframework.util.Assert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds the Java {@link Type} given as the single generic argument
 * of an anonymous subclass. For example:
 * {@code Type stringListType = new TypeReference<List<String>>(){}.getType(); }
 * @see ParameterizedType
 */
public abstract class TypeReference<T> {

	private final Type type;


	/**
	 * Constructor which captures the {@link Type} argument given to the
	 * {@code TypeReference} superclass.
	 */
	protected TypeReference() {
		Class<ParameterizedType> parameterizedTypeClass = ParameterizedType.class;
		// For B extends A extends TypeReference<X>, getClass() is B; the search steps to A and
		// returns it, because A's generic superclass is the one that names X.
		Class<?> parameterizedSuperClass = findParameterizedSuperclass(getClass());
		Type type = parameterizedSuperClass.getGenericSuperclass();
		Assert.isInstanceOf(parameterizedTypeClass, type);
		ParameterizedType parameterizedType = (ParameterizedType) type;
		Assert.isTrue(parameterizedType.getActualTypeArguments().length == 1, "Number of type arguments must be 1");
		this.type = parameterizedType.getActualTypeArguments()[0];
	}

	private static Class<?> findParameterizedSuperclass(Class<?> subclass){
		Class<?> superClass = subclass.getSuperclass();
		if (Object.class.equals(superClass)) {
			throw new IllegalStateException("Expected ParameterizedTypeReference superclass");
		}
		else if (TypeReference.class.equals(superClass)) {
			return subclass;
		}
		return findParameterizedSuperclass(superClass);
	}


	/**
	 * Return the captured type.
	 */
	public Type getType() {
		return this.type;
	}


	@Override
	public boolean equals(Object other) {
		// Two distinct anonymous subclasses that capture the same type compare equal, because only
		// the type is compared.
		return (this == other || (other instanceof TypeReference &&
				this.type.equals(((TypeReference<?>) other).type)));
	}

	@Override
	public int hashCode() {
		return this.type.hashCode();
	}

	@Override
	public String toString() {
		return "ParameterizedTypeReference<" + this.type + ">";
	}

}
