/*
 * Builds a form and multipart converter whose extra part converters are picked once, when the
 * class loads, from the JSON libraries found on the classpath. The XML source converter is always
 * added; a JSON converter is added only when Jackson or Gson is present.
 */
package app.converter;

import org.springframework.util.ClassUtils;

import org.springframework.http.converter.FormHttpMessageConverter;

import org.springframework.http.converter.xml.SourceHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class MessageConverterConfig extends FormHttpMessageConverter {

    /**
     * True only when both Jackson classes resolve through this class's loader; if only one of them
     * is present, the Gson check decides instead.
     */
    private static final boolean jacksonPresent =
            ClassUtils.isPresent("com.fasterxml.jackson.databind.ObjectMapper", MessageConverterConfig.class.getClassLoader()) &&
                    ClassUtils.isPresent("com.fasterxml.jackson.core.JsonGenerator", MessageConverterConfig.class.getClassLoader());

    private static final boolean gsonPresent =
            ClassUtils.isPresent("com.google.gson.Gson", MessageConverterConfig.class.getClassLoader());

    public MessageConverterConfig() {
        addPartConverter(new SourceHttpMessageConverter<>());

        // Jackson is preferred over Gson when both are on the classpath
        if (jacksonPresent) {
            addPartConverter(new MappingJackson2HttpMessageConverter());
        } else if (gsonPresent) {
            addPartConverter(new GsonHttpMessageConverter());
        }
    }
}
