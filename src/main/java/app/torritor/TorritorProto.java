package app.torritor;

import com.google.protobuf.Timestamp;

public final class TorritorProto {
    private TorritorProto() {}
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public interface GridStateOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>int32 device_type = 3;</code>
         *
         * @return The deviceType.
         */
        int getDeviceType();

        /**
         * <code>string grid_size = 1;</code>
         *
         * @return The gridSize.
         */
        String getGridSize();

        /**
         * <code>string grid_size = 1;</code>
         *
         * @return The bytes for gridSize.
         */
        com.google.protobuf.ByteString getGridSizeBytes();

        /**
         * <code>int32 hotseat_count = 2;</code>
         *
         * @return The hotseatCount.
         */
        int getHotseatCount();
    }

    /**
     * <pre>
     * Snapshot state of widgets on home screens.
     * </pre>
     */
    public static final class GridState extends
            com.google.protobuf.GeneratedMessageLite<
                    GridState, GridState.Builder> implements
            GridStateOrBuilder {
        private GridState() {
            gridSize_ = "";
        }
        public static final int GRID_SIZE_FIELD_NUMBER = 1;
        private String gridSize_;
        /**
         * <code>string grid_size = 1;</code>
         *
         * @return The gridSize.
         */
        @Override
        public String getGridSize() {
            return gridSize_;
        }
        /**
         * <code>string grid_size = 1;</code>
         *
         * @return The bytes for gridSize.
         */
        @Override
        public com.google.protobuf.ByteString
        getGridSizeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(gridSize_);
        }
        /**
         * <code>string grid_size = 1;</code>
         *
         * @param value The gridSize to set.
         */
        private void setGridSize(
                String value) {
            value.getClass();

            gridSize_ = value;
        }
        /**
         * <code>string grid_size = 1;</code>
         */
        private void clearGridSize() {

            gridSize_ = getDefaultInstance().getGridSize();
        }
        /**
         * <code>string grid_size = 1;</code>
         *
         * @param value The bytes for gridSize to set.
         */
        private void setGridSizeBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            gridSize_ = value.toStringUtf8();

        }

        public static final int HOTSEAT_COUNT_FIELD_NUMBER = 2;
        private int hotseatCount_;
        /**
         * <code>int32 hotseat_count = 2;</code>
         *
         * @return The hotseatCount.
         */
        @Override
        public int getHotseatCount() {
            return hotseatCount_;
        }
        /**
         * <code>int32 hotseat_count = 2;</code>
         *
         * @param value The hotseatCount to set.
         */
        private void setHotseatCount(int value) {

            hotseatCount_ = value;
        }
        /**
         * <code>int32 hotseat_count = 2;</code>
         */
        private void clearHotseatCount() {

            hotseatCount_ = 0;
        }

        public static final int DEVICE_TYPE_FIELD_NUMBER = 3;
        private int deviceType_;
        /**
         * <code>int32 device_type = 3;</code>
         *
         * @return The deviceType.
         */
        @Override
        public int getDeviceType() {
            return deviceType_;
        }
        /**
         * <code>int32 device_type = 3;</code>
         *
         * @param value The deviceType to set.
         */
        private void setDeviceType(int value) {

            deviceType_ = value;
        }
        /**
         * <code>int32 device_type = 3;</code>
         */
        private void clearDeviceType() {

            deviceType_ = 0;
        }

        public static GridState parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static GridState parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GridState parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static GridState parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GridState parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static GridState parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GridState parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static GridState parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GridState parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static GridState parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GridState parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static GridState parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(GridState prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * Snapshot state of widgets on home screens.
         * </pre>
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        GridState, Builder> implements
                GridStateOrBuilder {
            // Construct using app.torritor.TorritorProto.GridState.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string grid_size = 1;</code>
             *
             * @return The gridSize.
             */
            @Override
            public String getGridSize() {
                return instance.getGridSize();
            }
            /**
             * <code>string grid_size = 1;</code>
             *
             * @return The bytes for gridSize.
             */
            @Override
            public com.google.protobuf.ByteString
            getGridSizeBytes() {
                return instance.getGridSizeBytes();
            }
            /**
             * <code>string grid_size = 1;</code>
             *
             * @param value The gridSize to set.
             * @return This builder for chaining.
             */
            public Builder setGridSize(
                    String value) {
                copyOnWrite();
                instance.setGridSize(value);
                return this;
            }
            /**
             * <code>string grid_size = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGridSize() {
                copyOnWrite();
                instance.clearGridSize();
                return this;
            }
            /**
             * <code>string grid_size = 1;</code>
             *
             * @param value The bytes for gridSize to set.
             * @return This builder for chaining.
             */
            public Builder setGridSizeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setGridSizeBytes(value);
                return this;
            }

            /**
             * <code>int32 hotseat_count = 2;</code>
             *
             * @return The hotseatCount.
             */
            @Override
            public int getHotseatCount() {
                return instance.getHotseatCount();
            }
            /**
             * <code>int32 hotseat_count = 2;</code>
             *
             * @param value The hotseatCount to set.
             * @return This builder for chaining.
             */
            public Builder setHotseatCount(int value) {
                copyOnWrite();
                instance.setHotseatCount(value);
                return this;
            }
            /**
             * <code>int32 hotseat_count = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHotseatCount() {
                copyOnWrite();
                instance.clearHotseatCount();
                return this;
            }

            /**
             * <code>int32 device_type = 3;</code>
             *
             * @return The deviceType.
             */
            @Override
            public int getDeviceType() {
                return instance.getDeviceType();
            }
            /**
             * <code>int32 device_type = 3;</code>
             *
             * @param value The deviceType to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceType(int value) {
                copyOnWrite();
                instance.setDeviceType(value);
                return this;
            }
            /**
             * <code>int32 device_type = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDeviceType() {
                copyOnWrite();
                instance.clearDeviceType();
                return this;
            }
        }
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GridState();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "gridSize_",
                            "hotseatCount_",
                            "deviceType_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\u0004\u0003\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<GridState> parser = PARSER;
                    if (parser == null) {
                        synchronized (GridState.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<GridState>(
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
        private static final GridState DEFAULT_INSTANCE;
        static {
            GridState defaultInstance = new GridState();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    GridState.class, defaultInstance);
        }

        public static GridState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<GridState> PARSER;

        public static com.google.protobuf.Parser<GridState> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface BackupInfoOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * Suggested version for exporting.
         * </pre>
         *
         * <code>int32 torritor_version = 1;</code>
         *
         * @return The torritorVersion.
         */
        int getTorritorVersion();

        /**
         * <code>int32 backup_version = 2;</code>
         *
         * @return The backupVersion.
         */
        int getBackupVersion();

        /**
         * <code>.google.protobuf.Timestamp created_at = 3;</code>
         *
         * @return Whether the createdAt field is set.
         */
        boolean hasCreatedAt();

        /**
         * <code>.google.protobuf.Timestamp created_at = 3;</code>
         *
         * @return The createdAt.
         */
        Timestamp getCreatedAt();

        /**
         * <pre>
         * Bitset of included backup components.
         * </pre>
         *
         * <code>int32 contents = 4;</code>
         *
         * @return The contents.
         */
        int getContents();

        /**
         * <code>int32 preview_width = 5;</code>
         *
         * @return The previewWidth.
         */
        int getPreviewWidth();

        /**
         * <code>int32 preview_height = 6;</code>
         *
         * @return The previewHeight.
         */
        int getPreviewHeight();

        /**
         * <pre>
         * Widget snapshot of the home screens may or may not be present.
         * </pre>
         *
         * <code>GridState grid_state = 7;</code>
         *
         * @return Whether the gridState field is set.
         */
        boolean hasGridState();

        /**
         * <pre>
         * Widget snapshot of the home screens may or may not be present.
         * </pre>
         *
         * <code>GridState grid_state = 7;</code>
         *
         * @return The gridState.
         */
        GridState getGridState();

        /**
         * <pre>
         * If present, indicates whether the wallpaper used a dark text color. If not present
         * darkText is assumed to be false.
         * </pre>
         *
         * <code>bool preview_dark_text = 8;</code>
         *
         * @return The previewDarkText.
         */
        boolean getPreviewDarkText();
    }

    public  static final class BackupInfo extends
            com.google.protobuf.GeneratedMessageLite<
                    BackupInfo, BackupInfo.Builder> implements
            BackupInfoOrBuilder {
        private BackupInfo() {
        }
        private int bitField0_;
        public static final int TORRITOR_VERSION_FIELD_NUMBER = 1;
        private int torritorVersion_;
        /**
         * <pre>
         * Suggested version for exporting.
         * </pre>
         *
         * <code>int32 torritor_version = 1;</code>
         *
         * @return The torritorVersion.
         */
        @Override
        public int getTorritorVersion() {
            return torritorVersion_;
        }
        /**
         * <pre>
         * Suggested version for exporting.
         * </pre>
         *
         * <code>int32 torritor_version = 1;</code>
         *
         * @param value The torritorVersion to set.
         */
        private void setTorritorVersion(int value) {

            torritorVersion_ = value;
        }
        /**
         * <pre>
         * Suggested version for exporting.
         * </pre>
         *
         * <code>int32 torritor_version = 1;</code>
         */
        private void clearTorritorVersion() {

            torritorVersion_ = 0;
        }

        public static final int BACKUP_VERSION_FIELD_NUMBER = 2;
        private int backupVersion_;
        /**
         * <code>int32 backup_version = 2;</code>
         *
         * @return The backupVersion.
         */
        @Override
        public int getBackupVersion() {
            return backupVersion_;
        }
        /**
         * <code>int32 backup_version = 2;</code>
         *
         * @param value The backupVersion to set.
         */
        private void setBackupVersion(int value) {

            backupVersion_ = value;
        }
        /**
         * <code>int32 backup_version = 2;</code>
         */
        private void clearBackupVersion() {

            backupVersion_ = 0;
        }

        public static final int CREATED_AT_FIELD_NUMBER = 3;
        private Timestamp createdAt_;
        /**
         * <code>.google.protobuf.Timestamp created_at = 3;</code>
         *
         * @return Whether the createdAt field is set.
         */
        @Override
        public boolean hasCreatedAt() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>.google.protobuf.Timestamp created_at = 3;</code>
         *
         * @return The createdAt.
         */
        @Override
        public Timestamp getCreatedAt() {
            return createdAt_ == null ? Timestamp.getDefaultInstance() : createdAt_;
        }
        /**
         * <code>.google.protobuf.Timestamp created_at = 3;</code>
         *
         * @param value The createdAt to set.
         */
        private void setCreatedAt(Timestamp value) {
            value.getClass();
            createdAt_ = value;
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>.google.protobuf.Timestamp created_at = 3;</code>
         */
        @SuppressWarnings("ReferenceEquality")
        private void mergeCreatedAt(Timestamp value) {
            value.getClass();
            if (createdAt_ != null &&
                    createdAt_ != Timestamp.getDefaultInstance()) {
                createdAt_ =
                        Timestamp.newBuilder(createdAt_).mergeFrom(value).buildPartial();
            } else {
                createdAt_ = value;
            }
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>.google.protobuf.Timestamp created_at = 3;</code>
         */
        private void clearCreatedAt() {  createdAt_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        public static final int CONTENTS_FIELD_NUMBER = 4;
        private int contents_;
        /**
         * <pre>
         * Bitset of included backup components.
         * </pre>
         *
         * <code>int32 contents = 4;</code>
         *
         * @return The contents.
         */
        @Override
        public int getContents() {
            return contents_;
        }
        /**
         * <pre>
         * Bitset of included backup components.
         * </pre>
         *
         * <code>int32 contents = 4;</code>
         *
         * @param value The contents to set.
         */
        private void setContents(int value) {

            contents_ = value;
        }
        /**
         * <pre>
         * Bitset of included backup components.
         * </pre>
         *
         * <code>int32 contents = 4;</code>
         */
        private void clearContents() {

            contents_ = 0;
        }

        public static final int PREVIEW_WIDTH_FIELD_NUMBER = 5;
        private int previewWidth_;
        /**
         * <code>int32 preview_width = 5;</code>
         *
         * @return The previewWidth.
         */
        @Override
        public int getPreviewWidth() {
            return previewWidth_;
        }
        /**
         * <code>int32 preview_width = 5;</code>
         *
         * @param value The previewWidth to set.
         */
        private void setPreviewWidth(int value) {

            previewWidth_ = value;
        }
        /**
         * <code>int32 preview_width = 5;</code>
         */
        private void clearPreviewWidth() {

            previewWidth_ = 0;
        }

        public static final int PREVIEW_HEIGHT_FIELD_NUMBER = 6;
        private int previewHeight_;
        /**
         * <code>int32 preview_height = 6;</code>
         *
         * @return The previewHeight.
         */
        @Override
        public int getPreviewHeight() {
            return previewHeight_;
        }
        /**
         * <code>int32 preview_height = 6;</code>
         *
         * @param value The previewHeight to set.
         */
        private void setPreviewHeight(int value) {

            previewHeight_ = value;
        }
        /**
         * <code>int32 preview_height = 6;</code>
         */
        private void clearPreviewHeight() {

            previewHeight_ = 0;
        }

        public static final int GRID_STATE_FIELD_NUMBER = 7;
        private GridState gridState_;
        /**
         * <pre>
         * Widget snapshot of the home screens may or may not be present.
         * </pre>
         *
         * <code>GridState grid_state = 7;</code>
         *
         * @return Whether the gridState field is set.
         */
        @Override
        public boolean hasGridState() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <pre>
         * Widget snapshot of the home screens may or may not be present.
         * </pre>
         *
         * <code>GridState grid_state = 7;</code>
         *
         * @return The gridState.
         */
        @Override
        public GridState getGridState() {
            return gridState_ == null ? GridState.getDefaultInstance() : gridState_;
        }
        /**
         * <pre>
         * Widget snapshot of the home screens may or may not be present.
         * </pre>
         *
         * <code>GridState grid_state = 7;</code>
         *
         * @param value The gridState to set.
         */
        private void setGridState(GridState value) {
            value.getClass();
            gridState_ = value;
            bitField0_ |= 0x00000002;
        }
        /**
         * <pre>
         * Widget snapshot of the home screens may or may not be present.
         * </pre>
         *
         * <code>GridState grid_state = 7;</code>
         */
        @SuppressWarnings("ReferenceEquality")
        private void mergeGridState(GridState value) {
            value.getClass();
            if (gridState_ != null &&
                    gridState_ != GridState.getDefaultInstance()) {
                gridState_ =
                        GridState.newBuilder(gridState_).mergeFrom(value).buildPartial();
            } else {
                gridState_ = value;
            }
            bitField0_ |= 0x00000002;
        }
        /**
         * <pre>
         * Widget snapshot of the home screens may or may not be present.
         * </pre>
         *
         * <code>GridState grid_state = 7;</code>
         */
        private void clearGridState() {  gridState_ = null;
            bitField0_ = (bitField0_ & ~0x00000002);
        }

        public static final int PREVIEW_DARK_TEXT_FIELD_NUMBER = 8;
        private boolean previewDarkText_;
        /**
         * <pre>
         * If present, indicates whether the wallpaper used a dark text color. If not present
         * darkText is assumed to be false.
         * </pre>
         *
         * <code>bool preview_dark_text = 8;</code>
         *
         * @return The previewDarkText.
         */
        @Override
        public boolean getPreviewDarkText() {
            return previewDarkText_;
        }
        /**
         * <pre>
         * If present, indicates whether the wallpaper used a dark text color. If not present
         * darkText is assumed to be false.
         * </pre>
         *
         * <code>bool preview_dark_text = 8;</code>
         *
         * @param value The previewDarkText to set.
         */
        private void setPreviewDarkText(boolean value) {

            previewDarkText_ = value;
        }
        /**
         * <pre>
         * If present, indicates whether the wallpaper used a dark text color. If not present
         * darkText is assumed to be false.
         * </pre>
         *
         * <code>bool preview_dark_text = 8;</code>
         */
        private void clearPreviewDarkText() {

            previewDarkText_ = false;
        }

        public static BackupInfo parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static BackupInfo parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static BackupInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static BackupInfo parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static BackupInfo parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static BackupInfo parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static BackupInfo parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static BackupInfo parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static BackupInfo parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static BackupInfo parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static BackupInfo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static BackupInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(BackupInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        BackupInfo, Builder> implements
                BackupInfoOrBuilder {
            // Construct using app.torritor.TorritorProto.BackupInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * Suggested version for exporting.
             * </pre>
             *
             * <code>int32 torritor_version = 1;</code>
             *
             * @return The torritorVersion.
             */
            @Override
            public int getTorritorVersion() {
                return instance.getTorritorVersion();
            }
            /**
             * <pre>
             * Suggested version for exporting.
             * </pre>
             *
             * <code>int32 torritor_version = 1;</code>
             *
             * @param value The torritorVersion to set.
             * @return This builder for chaining.
             */
            public Builder setTorritorVersion(int value) {
                copyOnWrite();
                instance.setTorritorVersion(value);
                return this;
            }
            /**
             * <pre>
             * Suggested version for exporting.
             * </pre>
             *
             * <code>int32 torritor_version = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTorritorVersion() {
                copyOnWrite();
                instance.clearTorritorVersion();
                return this;
            }

            /**
             * <code>int32 backup_version = 2;</code>
             *
             * @return The backupVersion.
             */
            @Override
            public int getBackupVersion() {
                return instance.getBackupVersion();
            }
            /**
             * <code>int32 backup_version = 2;</code>
             *
             * @param value The backupVersion to set.
             * @return This builder for chaining.
             */
            public Builder setBackupVersion(int value) {
                copyOnWrite();
                instance.setBackupVersion(value);
                return this;
            }
            /**
             * <code>int32 backup_version = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBackupVersion() {
                copyOnWrite();
                instance.clearBackupVersion();
                return this;
            }

            /**
             * <code>.google.protobuf.Timestamp created_at = 3;</code>
             *
             * @return Whether the createdAt field is set.
             */
            @Override
            public boolean hasCreatedAt() {
                return instance.hasCreatedAt();
            }
            /**
             * <code>.google.protobuf.Timestamp created_at = 3;</code>
             *
             * @return The createdAt.
             */
            @Override
            public Timestamp getCreatedAt() {
                return instance.getCreatedAt();
            }
            /**
             * <code>.google.protobuf.Timestamp created_at = 3;</code>
             */
            public Builder setCreatedAt(Timestamp value) {
                copyOnWrite();
                instance.setCreatedAt(value);
                return this;
            }
            /**
             * <code>.google.protobuf.Timestamp created_at = 3;</code>
             */
            public Builder setCreatedAt(
                    Timestamp.Builder builderForValue) {
                copyOnWrite();
                instance.setCreatedAt(builderForValue.build());
                return this;
            }
            /**
             * <code>.google.protobuf.Timestamp created_at = 3;</code>
             */
            public Builder mergeCreatedAt(Timestamp value) {
                copyOnWrite();
                instance.mergeCreatedAt(value);
                return this;
            }
            /**
             * <code>.google.protobuf.Timestamp created_at = 3;</code>
             */
            public Builder clearCreatedAt() {  copyOnWrite();
                instance.clearCreatedAt();
                return this;
            }

            /**
             * <pre>
             * Bitset of included backup components.
             * </pre>
             *
             * <code>int32 contents = 4;</code>
             *
             * @return The contents.
             */
            @Override
            public int getContents() {
                return instance.getContents();
            }
            /**
             * <pre>
             * Bitset of included backup components.
             * </pre>
             *
             * <code>int32 contents = 4;</code>
             *
             * @param value The contents to set.
             * @return This builder for chaining.
             */
            public Builder setContents(int value) {
                copyOnWrite();
                instance.setContents(value);
                return this;
            }
            /**
             * <pre>
             * Bitset of included backup components.
             * </pre>
             *
             * <code>int32 contents = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearContents() {
                copyOnWrite();
                instance.clearContents();
                return this;
            }

            /**
             * <code>int32 preview_width = 5;</code>
             *
             * @return The previewWidth.
             */
            @Override
            public int getPreviewWidth() {
                return instance.getPreviewWidth();
            }
            /**
             * <code>int32 preview_width = 5;</code>
             *
             * @param value The previewWidth to set.
             * @return This builder for chaining.
             */
            public Builder setPreviewWidth(int value) {
                copyOnWrite();
                instance.setPreviewWidth(value);
                return this;
            }
            /**
             * <code>int32 preview_width = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPreviewWidth() {
                copyOnWrite();
                instance.clearPreviewWidth();
                return this;
            }

            /**
             * <code>int32 preview_height = 6;</code>
             *
             * @return The previewHeight.
             */
            @Override
            public int getPreviewHeight() {
                return instance.getPreviewHeight();
            }
            /**
             * <code>int32 preview_height = 6;</code>
             *
             * @param value The previewHeight to set.
             * @return This builder for chaining.
             */
            public Builder setPreviewHeight(int value) {
                copyOnWrite();
                instance.setPreviewHeight(value);
                return this;
            }
            /**
             * <code>int32 preview_height = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPreviewHeight() {
                copyOnWrite();
                instance.clearPreviewHeight();
                return this;
            }

            /**
             * <pre>
             * Widget snapshot of the home screens may or may not be present.
             * </pre>
             *
             * <code>GridState grid_state = 7;</code>
             *
             * @return Whether the gridState field is set.
             */
            @Override
            public boolean hasGridState() {
                return instance.hasGridState();
            }
            /**
             * <pre>
             * Widget snapshot of the home screens may or may not be present.
             * </pre>
             *
             * <code>GridState grid_state = 7;</code>
             *
             * @return The gridState.
             */
            @Override
            public GridState getGridState() {
                return instance.getGridState();
            }
            /**
             * <pre>
             * Widget snapshot of the home screens may or may not be present.
             * </pre>
             *
             * <code>GridState grid_state = 7;</code>
             */
            public Builder setGridState(GridState value) {
                copyOnWrite();
                instance.setGridState(value);
                return this;
            }
            /**
             * <pre>
             * Widget snapshot of the home screens may or may not be present.
             * </pre>
             *
             * <code>GridState grid_state = 7;</code>
             */
            public Builder setGridState(
                    GridState.Builder builderForValue) {
                copyOnWrite();
                instance.setGridState(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * Widget snapshot of the home screens may or may not be present.
             * </pre>
             *
             * <code>GridState grid_state = 7;</code>
             */
            public Builder mergeGridState(GridState value) {
                copyOnWrite();
                instance.mergeGridState(value);
                return this;
            }
            /**
             * <pre>
             * Widget snapshot of the home screens may or may not be present.
             * </pre>
             *
             * <code>GridState grid_state = 7;</code>
             */
            public Builder clearGridState() {  copyOnWrite();
                instance.clearGridState();
                return this;
            }

            /**
             * <pre>
             * If present, indicates whether the wallpaper used a dark text color. If not present
             * darkText is assumed to be false.
             * </pre>
             *
             * <code>bool preview_dark_text = 8;</code>
             *
             * @return The previewDarkText.
             */
            @Override
            public boolean getPreviewDarkText() {
                return instance.getPreviewDarkText();
            }
            /**
             * <pre>
             * If present, indicates whether the wallpaper used a dark text color. If not present
             * darkText is assumed to be false.
             * </pre>
             *
             * <code>bool preview_dark_text = 8;</code>
             *
             * @param value The previewDarkText to set.
             * @return This builder for chaining.
             */
            public Builder setPreviewDarkText(boolean value) {
                copyOnWrite();
                instance.setPreviewDarkText(value);
                return this;
            }
            /**
             * <pre>
             * If present, indicates whether the wallpaper used a dark text color. If not present
             * darkText is assumed to be false.
             * </pre>
             *
             * <code>bool preview_dark_text = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPreviewDarkText() {
                copyOnWrite();
                instance.clearPreviewDarkText();
                return this;
            }
        }
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BackupInfo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "torritorVersion_",
                            "backupVersion_",
                            "createdAt_",
                            "contents_",
                            "previewWidth_",
                            "previewHeight_",
                            "gridState_",
                            "previewDarkText_",
                    };
                    //noinspection StringBufferReplaceableByString
                    String info =
                            new StringBuilder().append(   "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u1009\u0000\u0004\u0004\u0005\u0004")
                                    .append(  "\u0006\u0004\u0007\u1009\u0001\b\u0007")
                                    .toString();
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<BackupInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (BackupInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<BackupInfo>(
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
        private static final BackupInfo DEFAULT_INSTANCE;
        static {
            BackupInfo defaultInstance = new BackupInfo();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    BackupInfo.class, defaultInstance);
        }

        public static BackupInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<BackupInfo> PARSER;

        public static com.google.protobuf.Parser<BackupInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
