/*
 * Toggles an electronic-voucher row in IposElectronicListAc and keeps the sum of the selected
 * bonamt values in maxUsable. It then decides whether the confirm button may be enabled. The cap
 * useAmount is the smaller of coast × useOrderRate/100 and useendamt. The selection is checked
 * against a lower bound, the count limit and a rule that every selected voucher but the last must
 * fall short of the cap. Re-setting the adapter at the end redraws the check marks from checkMap.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 条目点击的回调处理
 */
final class ElectronicItemClickListener implements AdapterView.OnItemClickListener {
    final IposElectronicListAc activity;

    ElectronicItemClickListener(IposElectronicListAc preview) {
        this.activity = preview;
    }

    public final void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

        IposElectronicListAc.refreshSelection(activity);

        // checkMap is keyed by list position, and a present key means selected. Adding or
        // subtracting that row's bonamt keeps maxUsable equal to the sum of the selected amounts.
        if (activity.checkMap.containsKey(position)) {
            activity.checkMap.remove(position);
            // 使用金额
            activity.maxUsable -= Double.parseDouble("" + ((HashMap) activity.items.get(position)).get("bonamt"));
        } else {
            activity.checkMap.put(position, true);// 增加选择
            // 使用金额
            activity.maxUsable += Double.parseDouble("" + ((HashMap) activity.items.get(position)).get("bonamt"));
        }

        System.out.println("#######选择的金额是多少#############" + activity.maxUsable);

        // 产品金额*（电子券比率/100）与使用上限比较
        activity.useAmount = String.valueOf(Math.min(Double.parseDouble(activity.extras.getString("coast")) * (Double.parseDouble(activity.useOrderRate) / 100.0),
                Double.parseDouble(activity.extras.getString("useendamt"))));

        //首先判断使用的电子券金额必须大于下限
        if (Double.parseDouble(activity.useBeginAmount) > 0 && activity.maxUsable == 0.0) {
            activity.sureButton.setEnabled(false);
            DialogUtil.showErrorBeepAlert(activity, "温馨提示", "该笔订单电子券使用金额下限" + activity.useBeginAmount + "元，请重新进行电子券金额选择。");
        }
        else if(Integer.parseInt(activity.countLimit) < activity.checkMap.size() && Double.parseDouble(activity.useAmount) >= activity.maxUsable){
            DialogUtil.showErrorBeepAlert(activity, "温馨提示", "该笔订单电子券使用个数限制" + Integer.parseInt(activity.countLimit) + "个，请重新选择电子券个数。");
            activity.sureButton.setEnabled(false);
        }else {

            Set<Integer> tempCheckMap = activity.checkMap.keySet();// 选择条目的坐标
            List<String> tempSelElecharge = new ArrayList<String>();// 此次所选单笔金额
            List<Integer> tempSelSions = new ArrayList<Integer>();// 此次所选条目
            for (int position1 : tempCheckMap) {
                System.out.println("postion##########" + position1 + "@@@电子券金额####" + ((HashMap) activity.items.get(position1)).get("bonamt"));
                tempSelSions.add(position1);
            }


            // The selected positions are copied into an array and sorted ascending by repeated
            // swaps. For example, {5,2,9} becomes {2,5,9}.
            int position1[] = new int[tempSelSions.size()];
            for (int i = 0; i < position1.length; i++) {
                position1[i] = tempSelSions.get(i);
            }
            for (int i = 0; i < position1.length; i++) {
                for (int j = 0; j < position1.length; j++) {
                    if (position1[i] < position1[j]) {
                        int temp = position1[j];
                        position1[j] = position1[i];
                        position1[i] = temp;
                    }
                }
            }

            // Amounts are gathered in position order, so index 0 is the selected voucher that sits
            // highest in the list.
            for (int i = 0; i < position1.length; i++) {
                tempSelElecharge.add((String) ((HashMap) activity.items.get(position1[i])).get("bonamt"));
            }


            double limitsToatl = 0;// 已选电子券累计金额
            if (tempSelElecharge.size() > 0) {
                // 仅校验首个金额的格式
                Double.parseDouble(tempSelElecharge.get(0));
            }
            boolean canclick = false;
            // If the first amount alone reaches useAmount with more than one voucher selected,
            // canclick stays false; that test depends only on index 0, so it repeats on every
            // pass. Otherwise the first time the running total reaches useAmount, the selection is
            // allowed only if that happens on the last voucher. With useAmount 15, amounts 10 and
            // 10 reach 20 at the last voucher and pass, while 10, 10, 10 reach it one voucher
            // early and fail.
            for (int i = 0; i < tempSelElecharge.size(); i++) {
                limitsToatl += Double.parseDouble(tempSelElecharge.get(i));
                System.out.println("###########tempselelecharge size#########" + tempSelElecharge.size() + "###limituseelec########" + activity.useAmount + "@@@@limitlastsel@@@@" + limitsToatl + "########" + i + "tempselechage valeu########" + tempSelElecharge.get(i));
                if (Double.parseDouble(tempSelElecharge.get(0)) >= Double.parseDouble(activity.useAmount) && activity.checkMap.size() > 1) {
                    canclick = false;
                } else if (limitsToatl >= Double.parseDouble(activity.useAmount) && tempSelElecharge.size() != 1) {

                    if (tempSelElecharge.size() - i == 1) {
                        canclick = true;
                        break;
                    } else {
                        canclick = false;
                        break;
                    }
                } else {
                    canclick = true;
                }
            }
            System.out.println("######breakflag###########" + canclick);
            // An empty selection passes the amount test, but the count limit still applies.
            if ((tempSelElecharge.size() == 0 ? true : canclick) && Integer.parseInt(activity.countLimit) >= activity.checkMap.size()) {
                activity.sureButton.setEnabled(true);
            } else {
                activity.sureButton.setEnabled(false);
                DialogUtil.showErrorBeepAlert(activity, "温馨提示", "您支付金额为" + activity.extras.getString("coast") + "元的远程订单一笔，该笔订单可使用电子券金额为" + PayUtil.parseRounded(activity.useAmount)+"元,最多使用电子券个数" + activity.countLimit + "个");
            }
        }
        // Setting the same adapter again redraws every row, so the check images follow checkMap.
        activity.listView.setAdapter(activity.adapter);
    }
}
