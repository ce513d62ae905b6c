/*
 * Immutable value holding a client type and an Android client info object, with a nested builder
 * that collects both and hands them to the constructor. Equality, hashing and the text form all
 * cover exactly these two fields, and each field may be null.
 */
package unnamed;

public final class ClientInfoImpl extends ClientInfo {
    public final ClientType clientType;
    public final ConfigFactory androidClientInfo;

    public ClientInfoImpl(ClientType clientType, ConfigFactory androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    /** Additional Android client info. */
    public ConfigFactory getAndroidClientInfo() {
        return androidClientInfo;
    }

    /** Type of client. */
    public ClientType getClientType() {
        return clientType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ClientInfo) {
            ClientInfoImpl that = (ClientInfoImpl) o;
            // Both fields are compared null-safely: two nulls count as equal, and otherwise the
            // field's own equals decides.
            return (this.clientType == null
                    ? that.clientType == null
                    : this.clientType.equals(that.clientType))
                    && (this.androidClientInfo == null
                    ? that.androidClientInfo == null
                    : this.androidClientInfo.equals(that.androidClientInfo));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field hash is folded in by multiplying by 1000003 and then XOR-ing, with null
        // counted as 0; with both fields null the int overflow gives 1 × 1000003 × 1000003 =
        // -721379959.
        int hash = 1;
        hash *= 1000003;
        hash ^= (clientType == null) ? 0 : clientType.hashCode();
        hash *= 1000003;
        hash ^= (androidClientInfo == null) ? 0 : androidClientInfo.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "ClientInfo{"
                + "clientType=" + clientType + ", "
                + "androidClientInfo=" + androidClientInfo
                + "}";
    }

    public static final class ClientInfoBuilder extends Builder {
        public ClientType clientType;
        public ConfigFactory androidClientInfo;

        @Override
        public Builder setClientType(ClientType clientType) {
            this.clientType = clientType;
            return this;
        }

        @Override
        public Builder setAndroidClientInfo(ConfigFactory androidClientInfo) {
            this.androidClientInfo = androidClientInfo;
            return this;
        }

        @Override
        public ClientInfo build() {
            // No field is checked, so unset fields reach the instance as null, and the builder can
            // be changed and built again.
            return new ClientInfoImpl(
                    clientType,
                    androidClientInfo);
        }

    }

}
