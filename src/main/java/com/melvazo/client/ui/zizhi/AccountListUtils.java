/*
 * Keeps one static map from account string to count, shared by every caller in the process.
 * Entries are added, replaced, removed and looked up by account, and getAllCount sums every stored
 * count. No method synchronizes on the map.
 */
package com.melvazo.client.ui.zizhi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AccountListUtils {

    //static代表静态的成员变量,可以用类名前缀直接访问。
    private  static    HashMap<String,Integer> accountlists=new HashMap<>();
 
    //提供set和get方法，为了获得accountlist的值
    public static HashMap<String,Integer> getAccountlist()
    {
        // Returns the live map, not a copy, so changes the caller makes show up in every later
        // call.
        return accountlists;
    }
 
    public static void setAccountlist(HashMap<String,Integer> accountlist)
    {
        // Replaces the shared map outright. Passing null makes every later call that reads size()
        // throw NullPointerException.
        accountlists=accountlist;
    }
     //判断集合里面是否有这个account对象，有则返回其数量
    public static int isNeedShow(String account)
    {
        // Returns the stored count, or 0 when the map is empty, the account is null or the account
        // is absent. For example, with {"a":3}, isNeedShow("a") is 3 and isNeedShow("b") is 0.
        if(accountlists.size()!=0)
        {
              if(account!=null)
              {
                  if(accountlists.containsKey(account))
                  {
                   return    accountlists.get(account);
                  }
              }
        }
        return 0;

    }
    //移除account对象
    public static void removeAccount(String account)
    {
        if(accountlists.size()!=0)
        {
            if(account!=null)
            {
                if(accountlists.containsKey(account))
                {
                    // Removing an absent or null account is a silent no-op because of the checks
                    // above.
                    accountlists.remove(account);
                }
            }
        }

    }
    //添加account对象
    public static void addAccount(String account,int num)
    {
        if(account!=null)
        {
            // A null account is ignored. An existing key is overwritten, not increased:
            // addAccount("a",2) followed by addAccount("a",5) leaves 5.
            accountlists.put(account,num);
        }

    }
    //清空所有集合
    public static void clearAccount()
    {
        if(accountlists.size()!=0)
        {
            accountlists.clear();
        }
    }
    public static int getAllCount()
    {
        int all_count=0;

        // Sums every value. For example, {"a":3,"b":2} gives 5, and an empty map gives 0. The int
        // sum wraps on overflow.
        if(accountlists.size()!=0)
        {
//遍历map中所有的键值对
            Iterator<Map.Entry<String,Integer>> iter=accountlists.entrySet().iterator();
            while(iter.hasNext())
            {
                Map.Entry<String,Integer> entry=iter.next();
                String key=entry.getKey();
                // Unboxes the Integer. A null value would throw here, which can only come from a
                // map supplied through setAccountlist.
                int val=entry.getValue();
                all_count+=val;
            }
        }
        return all_count;

    }


 
}
