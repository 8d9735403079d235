/*
 * Reads one JSON object into a RolloutAssignment through its builder, and offers small static
 * helpers for string building and for adding indexed doubles to a list. parse walks the object's
 * keys in any order: parameterKey, templateVersion and parameterValue go straight to the builder,
 * rolloutVariant is a nested object that must supply both rolloutId and variantId, and any other
 * key is skipped. A repeated key overwrites the value read before it. The reader must sit before
 * the object's opening brace and is left past its closing brace.
 */
package app.support.model;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

import json.JsonTransform;
import rollouts.RolloutAssignment;
import rollouts.RolloutVariant;
import kotlin.collections.IndexedValue;
import logging.DebugLog;

public final class RolloutConfigReader implements JsonTransform.ObjectParser {
    /**
     * Appends to whatever the builder already holds and returns its whole content: with the
     * builder holding "t", (3, "x") returns "t3x".
     */
    public static String appendIntAndString(int i, String s, StringBuilder builder) {
        builder.append(i);
        builder.append(s);
        return builder.toString();
    }

    public static String appendStringIntString(StringBuilder builder, String s, int i, String s1) {
        builder.append(s);
        builder.append(i);
        builder.append(s1);
        return builder.toString();
    }

    /**
     * Wraps the boxed value with i as its index, e.g. (2.5, 0) adds IndexedValue(0, 2.5).
     */
    public static void addDouble(double d, int i, ArrayList list) {
        list.add(new IndexedValue(i, Double.valueOf(d)));
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        RolloutAssignment.Builder assignmentBuilder = new RolloutAssignment.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "parameterKey":
                    String parameterKey = jsonReader.nextString();
                    if (parameterKey == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    assignmentBuilder.parameterKey = parameterKey;
                    break;
                case "templateVersion":
                    assignmentBuilder.templateVersion = jsonReader.nextLong();
                    // Bit 0 of setFlags records that templateVersion was read, since a primitive
                    // long has no null to mark it unset.
                    assignmentBuilder.setFlags |= 1;
                    break;
                case "rolloutVariant":
                    jsonReader.beginObject();
                    String rolloutId = null;
                    String variantId = null;
                    // Keys inside the variant object may come in any order; unknown ones are
                    // skipped, and both ids are checked only after the whole object is read.
                    while (jsonReader.hasNext()) {
                        String fieldName = jsonReader.nextName();
                        if (!fieldName.equals("variantId")) {
                            if (fieldName.equals("rolloutId")) {
                                String nextRolloutId = jsonReader.nextString();
                                if (nextRolloutId == null) {
                                    throw new NullPointerException("Null rolloutId");
                                }
                                rolloutId = nextRolloutId;
                            } else {
                                jsonReader.skipValue();
                            }
                        } else {
                            variantId = jsonReader.nextString();
                            if (variantId == null) {
                                throw new NullPointerException("Null variantId");
                            }
                        }
                    }
                    jsonReader.endObject();
                    if (rolloutId != null && variantId != null) {
                        assignmentBuilder.variant = new RolloutVariant(rolloutId, variantId);
                        break;
                    } else {
                        // Lists each missing id for the exception message, e.g. " rolloutId" alone
                        // when only variantId appeared.
                        StringBuilder sb = new StringBuilder();
                        if (rolloutId == null) {
                            sb.append(" rolloutId");
                        }
                        if (variantId == null) {
                            sb.append(" variantId");
                        }
                        throw new IllegalStateException(DebugLog.concat(sb, "Missing required properties:"));
                    }
                case "parameterValue":
                    String parameterValue = jsonReader.nextString();
                    if (parameterValue == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    assignmentBuilder.parameterValue = parameterValue;
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return assignmentBuilder.build();
    }
}
