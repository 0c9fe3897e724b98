// Stand-in for vivo's union SDK (see README).
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

public class VivoPayInfo {
    final Map<String, String> params;

    private VivoPayInfo(Map<String, String> params) {
        this.params = params;
    }

    public static class Builder {
        private final Map<String, String> params = new HashMap<>();

        public Builder setAppId(String value) { return put("appId", value); }
        public Builder setCpOrderNo(String value) { return put("cpOrderNumber", value); }
        public Builder setExtInfo(String value) { return put("extInfo", value); }
        public Builder setNotifyUrl(String value) { return put("notifyUrl", value); }
        public Builder setOrderAmount(String value) { return put("orderAmount", value); }
        public Builder setProductDesc(String value) { return put("productDesc", value); }
        public Builder setProductName(String value) { return put("productName", value); }
        public Builder setBalance(String value) { return put("balance", value); }
        public Builder setVipLevel(String value) { return put("vip", value); }
        public Builder setRoleLevel(String value) { return put("level", value); }
        public Builder setParty(String value) { return put("party", value); }
        public Builder setRoleId(String value) { return put("roleId", value); }
        public Builder setRoleName(String value) { return put("roleName", value); }
        public Builder setServerName(String value) { return put("serverName", value); }
        public Builder setVivoSignature(String value) { return put("signature", value); }
        public Builder setExtUid(String value) { return put("extUid", value); }

        private Builder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(params);
        }
    }
}
