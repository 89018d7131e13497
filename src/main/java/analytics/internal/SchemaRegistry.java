/*
 * Builds and caches a MessageSchema per message class. schemaFor checks the class, asks the
 * factory for its LiteMessageView, and picks a k0_2 schema when the info is initialized or a
 * reflective schema otherwise, choosing lite or full helpers by whether the class extends i0_2 and
 * by the syntax; putIfAbsent keeps one schema per class across threads.
 */
package analytics.internal;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/** Registry of each message type's message schema. */
public final class SchemaRegistry {
  /**
   * Keyed by message class, with the built MessageSchema as value.
   */
  public final ConcurrentHashMap schemas = new ConcurrentHashMap<>();
  public final SchemaFactory messageInfoFactory;
  public static final SchemaRegistry DEFAULT = new SchemaRegistry();

  public SchemaRegistry() { this.messageInfoFactory = new SchemaFactory(); }

  public final <T> MessageSchema<T> schemaFor(Class<T> messageType) {
    Charset charset = ProtoUtil.UTF_8;
    // A null class throws NullPointerException naming messageType.
    Objects.requireNonNull(messageType, "messageType");
    MessageSchema<T> schema = (MessageSchema<T>) schemas.get(messageType);
    if (schema == null) {
      SchemaFactory factory = messageInfoFactory;
      Objects.requireNonNull(factory);
      // Classes outside i0_2 must extend SchemaUtil.GENERATED_MESSAGE_CLASS; when that class is
      // null the check is skipped.
      if (!com.google.android.gms.internal.measurement.i0_2.class.isAssignableFrom(messageType)) {
        Class generatedMessageClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
        if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
          throw new IllegalArgumentException(
              "Message classes must extend GeneratedMessage or GeneratedMessageLite");
        }
      }
      LiteMessageView info = factory.infoFactory.messageInfoFor(messageType);
      // Initialized info gets a k0_2 built from the default instance, with lite helpers for i0_2
      // subclasses and proto2 unknown-field plus full extension helpers otherwise.
      if (info.isInitialized()) {
        if (com.google.android.gms.internal.measurement.i0_2.class.isAssignableFrom(messageType)) {
          schema = new com.google.android.gms.internal.measurement.k0_2<>(
              SchemaUtil.LITE_UNKNOWN_FIELD_SCHEMA, ExtensionSchemas.LITE, info.getDefaultInstance());
        } else {
          UnknownFieldSchema unknownFields = SchemaUtil.PROTO2_UNKNOWN_FIELD_SCHEMA;
          ExtensionSchema extensions = ExtensionSchemas.FULL;
          // A null ExtensionSchemas.FULL makes every non-lite path that needs it fail with
          // IllegalStateException.
          if (extensions == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
          schema = new com.google.android.gms.internal.measurement.k0_2<>(
              unknownFields, extensions, info.getDefaultInstance());
        }
      } else {
        boolean isLite =
            com.google.android.gms.internal.measurement.i0_2.class.isAssignableFrom(messageType);
        if (isLite) {
          // Syntax 1 is the only case that passes an extension schema; other syntaxes pass null,
          // and full messages with another syntax also switch to the proto3 unknown-field schema.
          if (info.getSyntax() == 1) {
            schema = ReflectiveMessageSchema.newSchema(info, NewInstanceSchemas.LITE,
                MemoryAccessor.listHelper, SchemaUtil.LITE_UNKNOWN_FIELD_SCHEMA, ExtensionSchemas.LITE,
                MapFieldSchemas.LITE);
          } else {
            schema = ReflectiveMessageSchema.newSchema(info, NewInstanceSchemas.LITE,
                MemoryAccessor.listHelper, SchemaUtil.LITE_UNKNOWN_FIELD_SCHEMA, null,
                MapFieldSchemas.LITE);
          }
        } else if (info.getSyntax() == 1) {
          NewInstanceSchema newInstances = NewInstanceSchemas.FULL;
          FullListFieldAccessor lists = MemoryAccessor.unsafe;
          UnknownFieldSchema unknownFields = SchemaUtil.PROTO2_UNKNOWN_FIELD_SCHEMA;
          ExtensionSchema extensions = ExtensionSchemas.FULL;
          if (extensions == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
          schema = ReflectiveMessageSchema.newSchema(info, newInstances, lists, unknownFields,
              extensions, MapFieldSchemas.FULL);
        } else {
          schema = ReflectiveMessageSchema.newSchema(info, NewInstanceSchemas.FULL,
              MemoryAccessor.unsafe, SchemaUtil.PROTO3_UNKNOWN_FIELD_SCHEMA, null,
              MapFieldSchemas.FULL);
        }
      }
      // When two threads build at once, the first stored schema wins and is returned to both, so
      // every caller for a class sees the same instance.
      MessageSchema<T> previous = (MessageSchema<T>) schemas.putIfAbsent(messageType, schema);
      if (previous != null) {
        return previous;
      }
    }
    return schema;
  }

  /**
   * Looks up by the runtime class, so each subclass gets its own schema; a null message throws
   * NullPointerException.
   */
  public final <T> MessageSchema<T> schemaForInstance(T message) {
    return schemaFor((Class<T>) message.getClass());
  }
}
