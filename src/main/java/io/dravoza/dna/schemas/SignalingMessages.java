package io.dravoza.dna.schemas;

public final class SignalingMessages {
  private SignalingMessages() {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface IceCandidateOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>bytes globalAddress = 2;</code>
     * @return The globalAddress.
     */
    com.google.protobuf.ByteString getGlobalAddress();

    /**
     * <code>bytes localAddress = 3;</code>
     * @return The localAddress.
     */
    com.google.protobuf.ByteString getLocalAddress();

    /**
     * <code>.IceCandidate.IceCode code = 1;</code>
     * @return The enum numeric value on the wire for code.
     */
    int getCodeValue();

    /**
     * <code>.IceCandidate.IceCode code = 1;</code>
     * @return The code.
     */
    io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode getCode();

    @java.lang.Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    @java.lang.Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code IceCandidate}
   */
  public  static final class IceCandidate extends
      com.google.protobuf.GeneratedMessageLite<
          IceCandidate, IceCandidate.Builder> implements
      IceCandidateOrBuilder {
    private IceCandidate() {
      globalAddress_ = com.google.protobuf.ByteString.EMPTY;
      localAddress_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Protobuf enum {@code IceCandidate.IceCode}
     */
    public enum IceCode
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>HOST = 0;</code>
       */
      HOST(0),
      /**
       * <code>SRFLX = 1;</code>
       */
      SRFLX(1),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>HOST = 0;</code>
       */
      public static final int HOST_VALUE = 0;
      /**
       * <code>SRFLX = 1;</code>
       */
      public static final int SRFLX_VALUE = 1;


      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static IceCode valueOf(int value) {
        return forNumber(value);
      }

      public static IceCode forNumber(int value) {
        switch (value) {
          case 0: return HOST;
          case 1: return SRFLX;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<IceCode>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          IceCode> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<IceCode>() {
              public IceCode findValueByNumber(int number) {
                return IceCode.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return IceCodeVerifier.INSTANCE;
      }

      public static final class IceCodeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new IceCodeVerifier();

              private IceCodeVerifier() {
              }

              @java.lang.Override
              public boolean isInRange(int number) {
                return IceCode.forNumber(number) != null;
              }
         };

      private final int value;

      private IceCode(int value) {
        this.value = value;
      }
    }

    public static final int GLOBALADDRESS_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString globalAddress_;
    /**
     * <code>bytes globalAddress = 2;</code>
     * @return The globalAddress.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getGlobalAddress() {
      return globalAddress_;
    }
    /**
     * <code>bytes globalAddress = 2;</code>
     * @param value The globalAddress to set.
     */
    private void setGlobalAddress(com.google.protobuf.ByteString value) {
      value.getClass();
  
      globalAddress_ = value;
    }
    /**
     * <code>bytes globalAddress = 2;</code>
     */
    private void clearGlobalAddress() {
      
      globalAddress_ = getDefaultInstance().getGlobalAddress();
    }

    public static final int LOCALADDRESS_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString localAddress_;
    /**
     * <code>bytes localAddress = 3;</code>
     * @return The localAddress.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getLocalAddress() {
      return localAddress_;
    }
    /**
     * <code>bytes localAddress = 3;</code>
     * @param value The localAddress to set.
     */
    private void setLocalAddress(com.google.protobuf.ByteString value) {
      value.getClass();
  
      localAddress_ = value;
    }
    /**
     * <code>bytes localAddress = 3;</code>
     */
    private void clearLocalAddress() {
      
      localAddress_ = getDefaultInstance().getLocalAddress();
    }

    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>.IceCandidate.IceCode code = 1;</code>
     * @return The enum numeric value on the wire for code.
     */
    @java.lang.Override
    public int getCodeValue() {
      return code_;
    }
    /**
     * <code>.IceCandidate.IceCode code = 1;</code>
     * @return The code.
     */
    @java.lang.Override
    public io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode getCode() {
      io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode result = io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode.forNumber(code_);
      return result == null ? io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode.UNRECOGNIZED : result;
    }
    /**
     * <code>.IceCandidate.IceCode code = 1;</code>
     * @param value The enum numeric value on the wire for code to set.
     */
    private void setCodeValue(int value) {
        code_ = value;
    }
    /**
     * <code>.IceCandidate.IceCode code = 1;</code>
     * @param value The code to set.
     */
    private void setCode(io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode value) {
      code_ = value.getNumber();
        
    }
    /**
     * <code>.IceCandidate.IceCode code = 1;</code>
     */
    private void clearCode() {
      
      code_ = 0;
    }

    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(io.dravoza.dna.schemas.SignalingMessages.IceCandidate prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code IceCandidate}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          io.dravoza.dna.schemas.SignalingMessages.IceCandidate, Builder> implements
        io.dravoza.dna.schemas.SignalingMessages.IceCandidateOrBuilder {
      // Construct using io.dravoza.dna.schemas.SignalingMessages.IceCandidate.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>bytes globalAddress = 2;</code>
       * @return The globalAddress.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getGlobalAddress() {
        return instance.getGlobalAddress();
      }
      /**
       * <code>bytes globalAddress = 2;</code>
       * @param value The globalAddress to set.
       * @return This builder for chaining.
       */
      public Builder setGlobalAddress(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGlobalAddress(value);
        return this;
      }
      /**
       * <code>bytes globalAddress = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearGlobalAddress() {
        copyOnWrite();
        instance.clearGlobalAddress();
        return this;
      }

      /**
       * <code>bytes localAddress = 3;</code>
       * @return The localAddress.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getLocalAddress() {
        return instance.getLocalAddress();
      }
      /**
       * <code>bytes localAddress = 3;</code>
       * @param value The localAddress to set.
       * @return This builder for chaining.
       */
      public Builder setLocalAddress(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLocalAddress(value);
        return this;
      }
      /**
       * <code>bytes localAddress = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearLocalAddress() {
        copyOnWrite();
        instance.clearLocalAddress();
        return this;
      }

      /**
       * <code>.IceCandidate.IceCode code = 1;</code>
       * @return The enum numeric value on the wire for code.
       */
      @java.lang.Override
      public int getCodeValue() {
        return instance.getCodeValue();
      }
      /**
       * <code>.IceCandidate.IceCode code = 1;</code>
       * @param value The enum numeric value on the wire for code to set.
       * @return This builder for chaining.
       */
      public Builder setCodeValue(int value) {
        copyOnWrite();
        instance.setCodeValue(value);
        return this;
      }
      /**
       * <code>.IceCandidate.IceCode code = 1;</code>
       * @return The code.
       */
      @java.lang.Override
      public io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode getCode() {
        return instance.getCode();
      }
      /**
       * <code>.IceCandidate.IceCode code = 1;</code>
       * @param value The code to set.
       * @return This builder for chaining.
       */
      public Builder setCode(io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>.IceCandidate.IceCode code = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new io.dravoza.dna.schemas.SignalingMessages.IceCandidate();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "code_",
              "globalAddress_",
              "localAddress_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\n" +
                "\u0003\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> parser = PARSER;
          if (parser == null) {
            synchronized (io.dravoza.dna.schemas.SignalingMessages.IceCandidate.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<io.dravoza.dna.schemas.SignalingMessages.IceCandidate>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final io.dravoza.dna.schemas.SignalingMessages.IceCandidate DEFAULT_INSTANCE;
    static {
      IceCandidate defaultInstance = new IceCandidate();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        IceCandidate.class, defaultInstance);
    }

    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<IceCandidate> PARSER;

    public static com.google.protobuf.Parser<IceCandidate> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ConnectionMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.ConnectionMessage.Type type = 1;</code>
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();

    /**
     * <code>.ConnectionMessage.Type type = 1;</code>
     * @return The type.
     */
    io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type getType();

    /**
     * <code>string senderId = 2;</code>
     * @return The senderId.
     */
    java.lang.String getSenderId();
    /**
     * <code>string senderId = 2;</code>
     * @return The bytes for senderId.
     */
    com.google.protobuf.ByteString
        getSenderIdBytes();

    /**
     * <code>string connectionId = 3;</code>
     * @return The connectionId.
     */
    java.lang.String getConnectionId();
    /**
     * <code>string connectionId = 3;</code>
     * @return The bytes for connectionId.
     */
    com.google.protobuf.ByteString
        getConnectionIdBytes();

    /**
     * <code>.Sdp sdp = 4;</code>
     * @return Whether the sdp field is set.
     */
    boolean hasSdp();
    /**
     * <code>.Sdp sdp = 4;</code>
     * @return The sdp.
     */
    io.dravoza.dna.schemas.SignalingMessages.Sdp getSdp();

    /**
     * <code>bool accepted = 5;</code>
     * @return The accepted.
     */
    boolean getAccepted();

    /**
     * <code>bytes protocolVersion = 6;</code>
     * @return The protocolVersion.
     */
    com.google.protobuf.ByteString getProtocolVersion();

    @java.lang.Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    @java.lang.Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code ConnectionMessage}
   */
  public  static final class ConnectionMessage extends
      com.google.protobuf.GeneratedMessageLite<
          ConnectionMessage, ConnectionMessage.Builder> implements
      ConnectionMessageOrBuilder {
    private ConnectionMessage() {
      senderId_ = "";
      connectionId_ = "";
      protocolVersion_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Protobuf enum {@code ConnectionMessage.Type}
     */
    public enum Type
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>ANSWER = 0;</code>
       */
      ANSWER(0),
      /**
       * <code>OFFER = 1;</code>
       */
      OFFER(1),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>ANSWER = 0;</code>
       */
      public static final int ANSWER_VALUE = 0;
      /**
       * <code>OFFER = 1;</code>
       */
      public static final int OFFER_VALUE = 1;


      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static Type valueOf(int value) {
        return forNumber(value);
      }

      public static Type forNumber(int value) {
        switch (value) {
          case 0: return ANSWER;
          case 1: return OFFER;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Type>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Type> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Type>() {
              public Type findValueByNumber(int number) {
                return Type.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return TypeVerifier.INSTANCE;
      }

      public static final class TypeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TypeVerifier();

              private TypeVerifier() {
              }

              @java.lang.Override
              public boolean isInRange(int number) {
                return Type.forNumber(number) != null;
              }
         };

      private final int value;

      private Type(int value) {
        this.value = value;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <code>.ConnectionMessage.Type type = 1;</code>
     * @return The enum numeric value on the wire for type.
     */
    @java.lang.Override
    public int getTypeValue() {
      return type_;
    }
    /**
     * <code>.ConnectionMessage.Type type = 1;</code>
     * @return The type.
     */
    @java.lang.Override
    public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type getType() {
      io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type result = io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type.forNumber(type_);
      return result == null ? io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type.UNRECOGNIZED : result;
    }
    /**
     * <code>.ConnectionMessage.Type type = 1;</code>
     * @param value The enum numeric value on the wire for type to set.
     */
    private void setTypeValue(int value) {
        type_ = value;
    }
    /**
     * <code>.ConnectionMessage.Type type = 1;</code>
     * @param value The type to set.
     */
    private void setType(io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type value) {
      type_ = value.getNumber();
        
    }
    /**
     * <code>.ConnectionMessage.Type type = 1;</code>
     */
    private void clearType() {
      
      type_ = 0;
    }

    public static final int SENDERID_FIELD_NUMBER = 2;
    private java.lang.String senderId_;
    /**
     * <code>string senderId = 2;</code>
     * @return The senderId.
     */
    @java.lang.Override
    public java.lang.String getSenderId() {
      return senderId_;
    }
    /**
     * <code>string senderId = 2;</code>
     * @return The bytes for senderId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSenderIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(senderId_);
    }
    /**
     * <code>string senderId = 2;</code>
     * @param value The senderId to set.
     */
    private void setSenderId(
        java.lang.String value) {
      value.getClass();
  
      senderId_ = value;
    }
    /**
     * <code>string senderId = 2;</code>
     */
    private void clearSenderId() {
      
      senderId_ = getDefaultInstance().getSenderId();
    }
    /**
     * <code>string senderId = 2;</code>
     * @param value The bytes for senderId to set.
     */
    private void setSenderIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      senderId_ = value.toStringUtf8();
        
    }

    public static final int CONNECTIONID_FIELD_NUMBER = 3;
    private java.lang.String connectionId_;
    /**
     * <code>string connectionId = 3;</code>
     * @return The connectionId.
     */
    @java.lang.Override
    public java.lang.String getConnectionId() {
      return connectionId_;
    }
    /**
     * <code>string connectionId = 3;</code>
     * @return The bytes for connectionId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getConnectionIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(connectionId_);
    }
    /**
     * <code>string connectionId = 3;</code>
     * @param value The connectionId to set.
     */
    private void setConnectionId(
        java.lang.String value) {
      value.getClass();
  
      connectionId_ = value;
    }
    /**
     * <code>string connectionId = 3;</code>
     */
    private void clearConnectionId() {
      
      connectionId_ = getDefaultInstance().getConnectionId();
    }
    /**
     * <code>string connectionId = 3;</code>
     * @param value The bytes for connectionId to set.
     */
    private void setConnectionIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      connectionId_ = value.toStringUtf8();
        
    }

    public static final int SDP_FIELD_NUMBER = 4;
    private io.dravoza.dna.schemas.SignalingMessages.Sdp sdp_;
    /**
     * <code>.Sdp sdp = 4;</code>
     * @return Whether the sdp field is set.
     */
    @java.lang.Override
    public boolean hasSdp() {
      return sdp_ != null;
    }
    /**
     * <code>.Sdp sdp = 4;</code>
     * @return The sdp.
     */
    @java.lang.Override
    public io.dravoza.dna.schemas.SignalingMessages.Sdp getSdp() {
      return sdp_ == null ? io.dravoza.dna.schemas.SignalingMessages.Sdp.getDefaultInstance() : sdp_;
    }
    /**
     * <code>.Sdp sdp = 4;</code>
     * @param value The sdp to set.
     */
    private void setSdp(io.dravoza.dna.schemas.SignalingMessages.Sdp value) {
      value.getClass();
  sdp_ = value;
      
    }
    /**
     * <code>.Sdp sdp = 4;</code>
     */
    private void clearSdp() {  sdp_ = null;
      
    }
    /**
     * <code>.Sdp sdp = 4;</code>
     */
    private void mergeSdp(io.dravoza.dna.schemas.SignalingMessages.Sdp value) {
      value.getClass();
  if (sdp_ != null &&
          sdp_ != io.dravoza.dna.schemas.SignalingMessages.Sdp.getDefaultInstance()) {
        sdp_ =
          io.dravoza.dna.schemas.SignalingMessages.Sdp.newBuilder(sdp_).mergeFrom(value).buildPartial();
      } else {
        sdp_ = value;
      }
      
    }

    public static final int ACCEPTED_FIELD_NUMBER = 5;
    private boolean accepted_;
    /**
     * <code>bool accepted = 5;</code>
     * @return The accepted.
     */
    @java.lang.Override
    public boolean getAccepted() {
      return accepted_;
    }
    /**
     * <code>bool accepted = 5;</code>
     * @param value The accepted to set.
     */
    private void setAccepted(boolean value) {
      
      accepted_ = value;
    }
    /**
     * <code>bool accepted = 5;</code>
     */
    private void clearAccepted() {
      
      accepted_ = false;
    }

    public static final int PROTOCOLVERSION_FIELD_NUMBER = 6;
    private com.google.protobuf.ByteString protocolVersion_;
    /**
     * <code>bytes protocolVersion = 6;</code>
     * @return The protocolVersion.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getProtocolVersion() {
      return protocolVersion_;
    }
    /**
     * <code>bytes protocolVersion = 6;</code>
     * @param value The protocolVersion to set.
     */
    private void setProtocolVersion(com.google.protobuf.ByteString value) {
      value.getClass();
  
      protocolVersion_ = value;
    }
    /**
     * <code>bytes protocolVersion = 6;</code>
     */
    private void clearProtocolVersion() {
      
      protocolVersion_ = getDefaultInstance().getProtocolVersion();
    }

    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ConnectionMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage, Builder> implements
        io.dravoza.dna.schemas.SignalingMessages.ConnectionMessageOrBuilder {
      // Construct using io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.ConnectionMessage.Type type = 1;</code>
       * @return The enum numeric value on the wire for type.
       */
      @java.lang.Override
      public int getTypeValue() {
        return instance.getTypeValue();
      }
      /**
       * <code>.ConnectionMessage.Type type = 1;</code>
       * @param value The enum numeric value on the wire for type to set.
       * @return This builder for chaining.
       */
      public Builder setTypeValue(int value) {
        copyOnWrite();
        instance.setTypeValue(value);
        return this;
      }
      /**
       * <code>.ConnectionMessage.Type type = 1;</code>
       * @return The type.
       */
      @java.lang.Override
      public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type getType() {
        return instance.getType();
      }
      /**
       * <code>.ConnectionMessage.Type type = 1;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>.ConnectionMessage.Type type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>string senderId = 2;</code>
       * @return The senderId.
       */
      @java.lang.Override
      public java.lang.String getSenderId() {
        return instance.getSenderId();
      }
      /**
       * <code>string senderId = 2;</code>
       * @return The bytes for senderId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSenderIdBytes() {
        return instance.getSenderIdBytes();
      }
      /**
       * <code>string senderId = 2;</code>
       * @param value The senderId to set.
       * @return This builder for chaining.
       */
      public Builder setSenderId(
          java.lang.String value) {
        copyOnWrite();
        instance.setSenderId(value);
        return this;
      }
      /**
       * <code>string senderId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearSenderId() {
        copyOnWrite();
        instance.clearSenderId();
        return this;
      }
      /**
       * <code>string senderId = 2;</code>
       * @param value The bytes for senderId to set.
       * @return This builder for chaining.
       */
      public Builder setSenderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSenderIdBytes(value);
        return this;
      }

      /**
       * <code>string connectionId = 3;</code>
       * @return The connectionId.
       */
      @java.lang.Override
      public java.lang.String getConnectionId() {
        return instance.getConnectionId();
      }
      /**
       * <code>string connectionId = 3;</code>
       * @return The bytes for connectionId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getConnectionIdBytes() {
        return instance.getConnectionIdBytes();
      }
      /**
       * <code>string connectionId = 3;</code>
       * @param value The connectionId to set.
       * @return This builder for chaining.
       */
      public Builder setConnectionId(
          java.lang.String value) {
        copyOnWrite();
        instance.setConnectionId(value);
        return this;
      }
      /**
       * <code>string connectionId = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearConnectionId() {
        copyOnWrite();
        instance.clearConnectionId();
        return this;
      }
      /**
       * <code>string connectionId = 3;</code>
       * @param value The bytes for connectionId to set.
       * @return This builder for chaining.
       */
      public Builder setConnectionIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setConnectionIdBytes(value);
        return this;
      }

      /**
       * <code>.Sdp sdp = 4;</code>
       * @return Whether the sdp field is set.
       */
      @java.lang.Override
      public boolean hasSdp() {
        return instance.hasSdp();
      }
      /**
       * <code>.Sdp sdp = 4;</code>
       * @return The sdp.
       */
      @java.lang.Override
      public io.dravoza.dna.schemas.SignalingMessages.Sdp getSdp() {
        return instance.getSdp();
      }
      /**
       * <code>.Sdp sdp = 4;</code>
       * @param value The sdp to set.
       * @return This builder for chaining.
       */
      public Builder setSdp(io.dravoza.dna.schemas.SignalingMessages.Sdp value) {
        copyOnWrite();
        instance.setSdp(value);
        return this;
        }
      /**
       * <code>.Sdp sdp = 4;</code>
       */
      public Builder setSdp(
          io.dravoza.dna.schemas.SignalingMessages.Sdp.Builder builderForValue) {
        copyOnWrite();
        instance.setSdp(builderForValue.build());
        return this;
      }
      /**
       * <code>.Sdp sdp = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearSdp() {  copyOnWrite();
        instance.clearSdp();
        return this;
      }
      /**
       * <code>.Sdp sdp = 4;</code>
       */
      public Builder mergeSdp(
          io.dravoza.dna.schemas.SignalingMessages.Sdp value) {
        copyOnWrite();
        instance.mergeSdp(value);
        return this;
      }

      /**
       * <code>bool accepted = 5;</code>
       * @return The accepted.
       */
      @java.lang.Override
      public boolean getAccepted() {
        return instance.getAccepted();
      }
      /**
       * <code>bool accepted = 5;</code>
       * @param value The accepted to set.
       * @return This builder for chaining.
       */
      public Builder setAccepted(boolean value) {
        copyOnWrite();
        instance.setAccepted(value);
        return this;
      }
      /**
       * <code>bool accepted = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearAccepted() {
        copyOnWrite();
        instance.clearAccepted();
        return this;
      }

      /**
       * <code>bytes protocolVersion = 6;</code>
       * @return The protocolVersion.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getProtocolVersion() {
        return instance.getProtocolVersion();
      }
      /**
       * <code>bytes protocolVersion = 6;</code>
       * @param value The protocolVersion to set.
       * @return This builder for chaining.
       */
      public Builder setProtocolVersion(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setProtocolVersion(value);
        return this;
      }
      /**
       * <code>bytes protocolVersion = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearProtocolVersion() {
        copyOnWrite();
        instance.clearProtocolVersion();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "type_",
              "senderId_",
              "connectionId_",
              "sdp_",
              "accepted_",
              "protocolVersion_",
            };
            java.lang.String info =
                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\f\u0002\u0208\u0003" +
                "\u0208\u0004\t\u0005\u0007\u0006\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage> parser = PARSER;
          if (parser == null) {
            synchronized (io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage DEFAULT_INSTANCE;
    static {
      ConnectionMessage defaultInstance = new ConnectionMessage();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ConnectionMessage.class, defaultInstance);
    }

    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ConnectionMessage> PARSER;

    public static com.google.protobuf.Parser<ConnectionMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SdpOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string iceUfrag = 1;</code>
     * @return The iceUfrag.
     */
    java.lang.String getIceUfrag();
    /**
     * <code>string iceUfrag = 1;</code>
     * @return The bytes for iceUfrag.
     */
    com.google.protobuf.ByteString
        getIceUfragBytes();

    /**
     * <code>string icePwd = 2;</code>
     * @return The icePwd.
     */
    java.lang.String getIcePwd();
    /**
     * <code>string icePwd = 2;</code>
     * @return The bytes for icePwd.
     */
    com.google.protobuf.ByteString
        getIcePwdBytes();

    /**
     * <code>bytes dtlsFingerprint = 3;</code>
     * @return The dtlsFingerprint.
     */
    com.google.protobuf.ByteString getDtlsFingerprint();

    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    java.util.List<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> 
        getIceCandidatesList();
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    io.dravoza.dna.schemas.SignalingMessages.IceCandidate getIceCandidates(int index);
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    int getIceCandidatesCount();

    @java.lang.Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    @java.lang.Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code Sdp}
   */
  public  static final class Sdp extends
      com.google.protobuf.GeneratedMessageLite<
          Sdp, Sdp.Builder> implements
      SdpOrBuilder {
    private Sdp() {
      iceUfrag_ = "";
      icePwd_ = "";
      dtlsFingerprint_ = com.google.protobuf.ByteString.EMPTY;
      iceCandidates_ = emptyProtobufList();
    }
    public static final int ICEUFRAG_FIELD_NUMBER = 1;
    private java.lang.String iceUfrag_;
    /**
     * <code>string iceUfrag = 1;</code>
     * @return The iceUfrag.
     */
    @java.lang.Override
    public java.lang.String getIceUfrag() {
      return iceUfrag_;
    }
    /**
     * <code>string iceUfrag = 1;</code>
     * @return The bytes for iceUfrag.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIceUfragBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(iceUfrag_);
    }
    /**
     * <code>string iceUfrag = 1;</code>
     * @param value The iceUfrag to set.
     */
    private void setIceUfrag(
        java.lang.String value) {
      value.getClass();
  
      iceUfrag_ = value;
    }
    /**
     * <code>string iceUfrag = 1;</code>
     */
    private void clearIceUfrag() {
      
      iceUfrag_ = getDefaultInstance().getIceUfrag();
    }
    /**
     * <code>string iceUfrag = 1;</code>
     * @param value The bytes for iceUfrag to set.
     */
    private void setIceUfragBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      iceUfrag_ = value.toStringUtf8();
        
    }

    public static final int ICEPWD_FIELD_NUMBER = 2;
    private java.lang.String icePwd_;
    /**
     * <code>string icePwd = 2;</code>
     * @return The icePwd.
     */
    @java.lang.Override
    public java.lang.String getIcePwd() {
      return icePwd_;
    }
    /**
     * <code>string icePwd = 2;</code>
     * @return The bytes for icePwd.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIcePwdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(icePwd_);
    }
    /**
     * <code>string icePwd = 2;</code>
     * @param value The icePwd to set.
     */
    private void setIcePwd(
        java.lang.String value) {
      value.getClass();
  
      icePwd_ = value;
    }
    /**
     * <code>string icePwd = 2;</code>
     */
    private void clearIcePwd() {
      
      icePwd_ = getDefaultInstance().getIcePwd();
    }
    /**
     * <code>string icePwd = 2;</code>
     * @param value The bytes for icePwd to set.
     */
    private void setIcePwdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      icePwd_ = value.toStringUtf8();
        
    }

    public static final int DTLSFINGERPRINT_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString dtlsFingerprint_;
    /**
     * <code>bytes dtlsFingerprint = 3;</code>
     * @return The dtlsFingerprint.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getDtlsFingerprint() {
      return dtlsFingerprint_;
    }
    /**
     * <code>bytes dtlsFingerprint = 3;</code>
     * @param value The dtlsFingerprint to set.
     */
    private void setDtlsFingerprint(com.google.protobuf.ByteString value) {
      value.getClass();
  
      dtlsFingerprint_ = value;
    }
    /**
     * <code>bytes dtlsFingerprint = 3;</code>
     */
    private void clearDtlsFingerprint() {
      
      dtlsFingerprint_ = getDefaultInstance().getDtlsFingerprint();
    }

    public static final int ICECANDIDATES_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> iceCandidates_;
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    @java.lang.Override
    public java.util.List<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> getIceCandidatesList() {
      return iceCandidates_;
    }
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    public java.util.List<? extends io.dravoza.dna.schemas.SignalingMessages.IceCandidateOrBuilder> 
        getIceCandidatesOrBuilderList() {
      return iceCandidates_;
    }
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    @java.lang.Override
    public int getIceCandidatesCount() {
      return iceCandidates_.size();
    }
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    @java.lang.Override
    public io.dravoza.dna.schemas.SignalingMessages.IceCandidate getIceCandidates(int index) {
      return iceCandidates_.get(index);
    }
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    public io.dravoza.dna.schemas.SignalingMessages.IceCandidateOrBuilder getIceCandidatesOrBuilder(
        int index) {
      return iceCandidates_.get(index);
    }
    private void ensureIceCandidatesIsMutable() {
      com.google.protobuf.Internal.ProtobufList<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> tmp = iceCandidates_;
      if (!tmp.isModifiable()) {
        iceCandidates_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    private void setIceCandidates(
        int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
      value.getClass();
  ensureIceCandidatesIsMutable();
      iceCandidates_.set(index, value);
    }
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    private void addIceCandidates(io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
      value.getClass();
  ensureIceCandidatesIsMutable();
      iceCandidates_.add(value);
    }
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    private void addIceCandidates(
        int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
      value.getClass();
  ensureIceCandidatesIsMutable();
      iceCandidates_.add(index, value);
    }
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    private void addAllIceCandidates(
        java.lang.Iterable<? extends io.dravoza.dna.schemas.SignalingMessages.IceCandidate> values) {
      ensureIceCandidatesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, iceCandidates_);
    }
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    private void clearIceCandidates() {
      iceCandidates_ = emptyProtobufList();
    }
    /**
     * <code>repeated .IceCandidate iceCandidates = 4;</code>
     */
    private void removeIceCandidates(int index) {
      ensureIceCandidatesIsMutable();
      iceCandidates_.remove(index);
    }

    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(io.dravoza.dna.schemas.SignalingMessages.Sdp prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code Sdp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          io.dravoza.dna.schemas.SignalingMessages.Sdp, Builder> implements
        io.dravoza.dna.schemas.SignalingMessages.SdpOrBuilder {
      // Construct using io.dravoza.dna.schemas.SignalingMessages.Sdp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string iceUfrag = 1;</code>
       * @return The iceUfrag.
       */
      @java.lang.Override
      public java.lang.String getIceUfrag() {
        return instance.getIceUfrag();
      }
      /**
       * <code>string iceUfrag = 1;</code>
       * @return The bytes for iceUfrag.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIceUfragBytes() {
        return instance.getIceUfragBytes();
      }
      /**
       * <code>string iceUfrag = 1;</code>
       * @param value The iceUfrag to set.
       * @return This builder for chaining.
       */
      public Builder setIceUfrag(
          java.lang.String value) {
        copyOnWrite();
        instance.setIceUfrag(value);
        return this;
      }
      /**
       * <code>string iceUfrag = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearIceUfrag() {
        copyOnWrite();
        instance.clearIceUfrag();
        return this;
      }
      /**
       * <code>string iceUfrag = 1;</code>
       * @param value The bytes for iceUfrag to set.
       * @return This builder for chaining.
       */
      public Builder setIceUfragBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIceUfragBytes(value);
        return this;
      }

      /**
       * <code>string icePwd = 2;</code>
       * @return The icePwd.
       */
      @java.lang.Override
      public java.lang.String getIcePwd() {
        return instance.getIcePwd();
      }
      /**
       * <code>string icePwd = 2;</code>
       * @return The bytes for icePwd.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIcePwdBytes() {
        return instance.getIcePwdBytes();
      }
      /**
       * <code>string icePwd = 2;</code>
       * @param value The icePwd to set.
       * @return This builder for chaining.
       */
      public Builder setIcePwd(
          java.lang.String value) {
        copyOnWrite();
        instance.setIcePwd(value);
        return this;
      }
      /**
       * <code>string icePwd = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearIcePwd() {
        copyOnWrite();
        instance.clearIcePwd();
        return this;
      }
      /**
       * <code>string icePwd = 2;</code>
       * @param value The bytes for icePwd to set.
       * @return This builder for chaining.
       */
      public Builder setIcePwdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIcePwdBytes(value);
        return this;
      }

      /**
       * <code>bytes dtlsFingerprint = 3;</code>
       * @return The dtlsFingerprint.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getDtlsFingerprint() {
        return instance.getDtlsFingerprint();
      }
      /**
       * <code>bytes dtlsFingerprint = 3;</code>
       * @param value The dtlsFingerprint to set.
       * @return This builder for chaining.
       */
      public Builder setDtlsFingerprint(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDtlsFingerprint(value);
        return this;
      }
      /**
       * <code>bytes dtlsFingerprint = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearDtlsFingerprint() {
        copyOnWrite();
        instance.clearDtlsFingerprint();
        return this;
      }

      /**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      @java.lang.Override
      public java.util.List<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> getIceCandidatesList() {
        return java.util.Collections.unmodifiableList(
            instance.getIceCandidatesList());
      }
      /**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      @java.lang.Override
      public int getIceCandidatesCount() {
        return instance.getIceCandidatesCount();
      }/**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      @java.lang.Override
      public io.dravoza.dna.schemas.SignalingMessages.IceCandidate getIceCandidates(int index) {
        return instance.getIceCandidates(index);
      }
      /**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      public Builder setIceCandidates(
          int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
        copyOnWrite();
        instance.setIceCandidates(index, value);
        return this;
      }
      /**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      public Builder setIceCandidates(
          int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
        copyOnWrite();
        instance.setIceCandidates(index,
          builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      public Builder addIceCandidates(io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
        copyOnWrite();
        instance.addIceCandidates(value);
        return this;
      }
      /**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      public Builder addIceCandidates(
          int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
        copyOnWrite();
        instance.addIceCandidates(index, value);
        return this;
      }
      /**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      public Builder addIceCandidates(
          io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
        copyOnWrite();
        instance.addIceCandidates(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      public Builder addIceCandidates(
          int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
        copyOnWrite();
        instance.addIceCandidates(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      public Builder addAllIceCandidates(
          java.lang.Iterable<? extends io.dravoza.dna.schemas.SignalingMessages.IceCandidate> values) {
        copyOnWrite();
        instance.addAllIceCandidates(values);
        return this;
      }
      /**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      public Builder clearIceCandidates() {
        copyOnWrite();
        instance.clearIceCandidates();
        return this;
      }
      /**
       * <code>repeated .IceCandidate iceCandidates = 4;</code>
       */
      public Builder removeIceCandidates(int index) {
        copyOnWrite();
        instance.removeIceCandidates(index);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new io.dravoza.dna.schemas.SignalingMessages.Sdp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "iceUfrag_",
              "icePwd_",
              "dtlsFingerprint_",
              "iceCandidates_",
              io.dravoza.dna.schemas.SignalingMessages.IceCandidate.class,
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003" +
                "\n\u0004\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<io.dravoza.dna.schemas.SignalingMessages.Sdp> parser = PARSER;
          if (parser == null) {
            synchronized (io.dravoza.dna.schemas.SignalingMessages.Sdp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<io.dravoza.dna.schemas.SignalingMessages.Sdp>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final io.dravoza.dna.schemas.SignalingMessages.Sdp DEFAULT_INSTANCE;
    static {
      Sdp defaultInstance = new Sdp();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Sdp.class, defaultInstance);
    }

    public static io.dravoza.dna.schemas.SignalingMessages.Sdp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Sdp> PARSER;

    public static com.google.protobuf.Parser<Sdp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
