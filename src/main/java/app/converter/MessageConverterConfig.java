package app.converter;

import af.ClassChecker;

import org.springframework.http.converter.c_2;

import ze.DefaultMessageConverter;
import xe.GsonMessageConverter;
import xe.JacksonMessageConverter;

/**
 * Registers a default converter first, then at most one JSON converter, so the JSON converter
 * always follows the default one.
 */
public class MessageConverterConfig extends c_2 {

    /**
     * True only when both the databind and core classes can be loaded from this class's loader.
     */
    private static final boolean jacksonPresent =
            ClassChecker.isPresent("com.fasterxml.jackson.databind.ObjectMapper", MessageConverterConfig.class.getClassLoader()) &&
                    ClassChecker.isPresent("com.fasterxml.jackson.core.JsonGenerator", MessageConverterConfig.class.getClassLoader());

    private static final boolean gsonPresent =
            ClassChecker.isPresent("com.google.gson.Gson", MessageConverterConfig.class.getClassLoader());

    public MessageConverterConfig() {
        b(new DefaultMessageConverter<>());

        // Jackson is preferred over Gson when both are on the classpath
        if (jacksonPresent) {
            b(new JacksonMessageConverter());
        } else if (gsonPresent) {
            b(new GsonMessageConverter());
        }
    }
}
