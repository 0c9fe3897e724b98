/*
 * Builds the signed VivoPayInfo for a purchase: getSignature signs the order and role fields with
 * APP_KEY, and createPayInfo puts the same values, that signature and the user's openId into the
 * SDK builder. The signed map and the builder fields must stay in step, because the signature
 * covers exactly the values the builder sends.
 */
package com.example.vivopay441;

import com.example.vivopay441.bean.OrderBean;
import com.example.vivopay441.util.VivoSignUtils;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;

public class VivoSign {
    /**
     * Static and overwritten by every createPayInfo call, so it holds the payId of the most recent
     * order.
     */
    public static int PAYID=0;

    private String payId;

    public String getPayId() {
        return payId;
    }

    public VivoSign setPayId(String payId) {
        this.payId = payId;
        return this;
    }

    /**
     * Keys are the SDK's parameter names; VivoSignUtils combines them with APP_KEY into one
     * signature. Every role field read here needs getRoleInfoBean() to be non-null.
     */
    public static String getSignature(OrderBean orderBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", Config.APP_ID);
        params.put("cpOrderNumber", orderBean.getCpOrderNumber());
        params.put("extInfo", orderBean.getExtInfo());
        params.put("notifyUrl", orderBean.getNotifyUrl());
        params.put("orderAmount", orderBean.getOrderAmount());
        params.put("productDesc", orderBean.getProductDesc());
        params.put("productName", orderBean.getProductName());
        params.put("balance",orderBean.getRoleInfoBean().getBalance());
        params.put("vip",orderBean.getRoleInfoBean().getVip());
        params.put("level",orderBean.getRoleInfoBean().getLevel());
        params.put("party",orderBean.getRoleInfoBean().getParty());
        params.put("roleId",orderBean.getRoleInfoBean().getRoleId());
        params.put("roleName",orderBean.getRoleInfoBean().getRoleName());
        params.put("serverName",orderBean.getRoleInfoBean().getServerName());
        return VivoSignUtils.getVivoSign(params, Config.APP_KEY);
    }

    public static VivoPayInfo createPayInfo(String openId, int payId, OrderBean orderBean) {
        PAYID=payId;
        // The signature is computed from orderBean first and then set on the builder that carries
        // those same values.
        String signMd5 = getSignature(orderBean);
        return new VivoPayInfo.Builder()
                .setAppId(Config.APP_ID)
                .setCpOrderNo(orderBean.getCpOrderNumber())
                .setExtInfo(orderBean.getExtInfo())
                .setNotifyUrl(orderBean.getNotifyUrl())
                .setOrderAmount(orderBean.getOrderAmount())
                .setProductDesc(orderBean.getProductDesc())
                .setProductName(orderBean.getProductName())
                .setBalance(orderBean.getRoleInfoBean().getBalance())
                .setVipLevel(orderBean.getRoleInfoBean().getVip())
                .setRoleLevel(orderBean.getRoleInfoBean().getLevel())
                .setParty(orderBean.getRoleInfoBean().getParty())
                .setRoleId(orderBean.getRoleInfoBean().getRoleId())
                .setRoleName(orderBean.getRoleInfoBean().getRoleName())
                .setServerName(orderBean.getRoleInfoBean().getServerName())
                .setVivoSignature(signMd5)
                .setExtUid(openId)
                .build();
    }

}
