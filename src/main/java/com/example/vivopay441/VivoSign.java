package com.example.vivopay441;

import com.example.vivopay441.bean.OrderBean;
import com.example.vivopay441.util.VivoSignUtils;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;

public class VivoSign {
    public static int PAYID=0;

    private String payId;

    public String getPayId() {
        return payId;
    }

    public VivoSign setPayId(String payId) {
        this.payId = payId;
        return this;
    }

    public static String getSignature(OrderBean vivoPayInfos) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", Config.APP_ID);
        params.put("cpOrderNumber", vivoPayInfos.getCpOrderNumber());
        params.put("extInfo", vivoPayInfos.getExtInfo());
        params.put("notifyUrl", vivoPayInfos.getNotifyUrl());
        params.put("orderAmount", vivoPayInfos.getOrderAmount());
        params.put("productDesc", vivoPayInfos.getProductDesc());
        params.put("productName", vivoPayInfos.getProductName());
        params.put("balance",vivoPayInfos.getRoleInfoBean().getBalance());
        params.put("vip",vivoPayInfos.getRoleInfoBean().getVip());
        params.put("level",vivoPayInfos.getRoleInfoBean().getLevel());
        params.put("party",vivoPayInfos.getRoleInfoBean().getParty());
        params.put("roleId",vivoPayInfos.getRoleInfoBean().getRoleId());
        params.put("roleName",vivoPayInfos.getRoleInfoBean().getRoleName());
        params.put("serverName",vivoPayInfos.getRoleInfoBean().getServerName());
        return VivoSignUtils.getVivoSign(params, Config.APP_KEY);
    }

    public static VivoPayInfo createPayInfo(String openId, int payId, OrderBean vivoPayInfos) {
        PAYID=payId;
        String signMd5 = getSignature(vivoPayInfos);
        return new VivoPayInfo.Builder()
                .setAppId(Config.APP_ID)
                .setCpOrderNo(vivoPayInfos.getCpOrderNumber())
                .setExtInfo(vivoPayInfos.getExtInfo())
                .setNotifyUrl(vivoPayInfos.getNotifyUrl())
                .setOrderAmount(vivoPayInfos.getOrderAmount())
                .setProductDesc(vivoPayInfos.getProductDesc())
                .setProductName(vivoPayInfos.getProductName())
                .setBalance(vivoPayInfos.getRoleInfoBean().getBalance())
                .setVipLevel(vivoPayInfos.getRoleInfoBean().getVip())
                .setRoleLevel(vivoPayInfos.getRoleInfoBean().getLevel())
                .setParty(vivoPayInfos.getRoleInfoBean().getParty())
                .setRoleId(vivoPayInfos.getRoleInfoBean().getRoleId())
                .setRoleName(vivoPayInfos.getRoleInfoBean().getRoleName())
                .setServerName(vivoPayInfos.getRoleInfoBean().getServerName())
                .setVivoSignature(signMd5)
                .setExtUid(openId)
                .build();
    }

}
