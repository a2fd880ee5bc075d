package com.taltaro.lib_common.utils;

import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.function.DoublePredicate;
import com.taltaro.lib_common.function.Function;
import com.taltaro.lib_common.function.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Null-safe list helpers. A null list or null callback is a no-op, returns -1 or 0, or returns a
 * new empty list, so none of these throw for null arguments.
 */
public class ListUtil {
    /**
     * 移除[list]中符合[predicate]的元素
     * @param list      数组
     * @param predicate 符号条件
     * @param <T>       数组类型
     */
    public static <T> void remove(List<T> list, Predicate<T> predicate) {
        if (list != null && predicate != null) {
            // Removal goes through the iterator so the loop does not trip
            // ConcurrentModificationException the way list.remove inside a for-each would.
            Iterator<T> iterator = list.iterator();
            while (iterator.hasNext()) {
                T next = iterator.next();
                if (predicate.test(next)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 移除list从start开始的count个元素
     */
    public static <T> void removeRange(List<T> list, int start,int count){
        if(list==null) return;
        //移除后需要从后往前遍历
        for(int i=list.size()-1;i>=0;i--){
            if(i>=start&&i<start+count){
                list.remove(i);
            }
        }
    }

    /**
     * 找到[list]中第一个符合[predicate]的元素的下标
     * @param list      数组
     * @param predicate 符号条件
     * @param <T>       数组类型
     * @return 下标，-1则未找到
     */
    public static <T> int findFirstIndex(List<T> list, Predicate<T> predicate) {
        if (list != null && predicate != null) {
            for (int i = 0; i < list.size(); i++) {
                T t = list.get(i);
                if (predicate.test(t)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 找到[list]中所有符合[predicate]的元素,并将其设置给[consumer]
     * @param list      数组
     * @param predicate 符号条件
     * @param consumer  接收参数
     * @param <T>       数组类型
     */
    public static <T> void find(List<T> list, Predicate<T> predicate, Consumer<T> consumer) {
        if (list != null && predicate != null && consumer != null) {
            for (T value : list) {
                if (predicate.test(value)){
                    consumer.accept(value);
                }
            }
        }
    }

    /**
     * 找到[list]中某属性的所有不重复元素
     * @param list      数组
     * @param predicate 重复条件
     * @param <T>       数组类型
     * @return 不重复的list
     */
    public static <T> ArrayList<T> distinct(List<T> list, DoublePredicate<T,T> predicate) {
        if (list != null && predicate != null) {
            ArrayList<T> results = new ArrayList<>();
            for (T t : list) {
                // Keeps the first element of each duplicate group, in input order. The predicate
                // receives (already kept element, candidate). The cost grows with n × kept count.
                if (findFirstIndex(results, val -> predicate.test(val, t)) == -1) {
                    results.add(t);
                }
            }
            return results;
        }
        return new ArrayList<>();
    }

    /**
     * 将[list]的某属性映射为另一属性
     * @param list     数组
     * @param function 转换方法
     * @param <T>      数组类型
     * @param <R>      转换结果类型
     * @return 新数组
     */
    public static <T, R> ArrayList<R> map(List<T> list, Function<T, R> function) {
        if (list != null && function != null) {
            ArrayList<R> result = new ArrayList<>();
            for (T t : list) {
                result.add(function.apply(t));
            }
            return result;
        }
        return new ArrayList<>();
    }

    /**
     * 将[list]的某属性求和
     * @param list     数组
     * @param function 转换方法
     * @param <T>      数组类型
     * @return 属性和
     */
    public static <T> int sumInt(List<T> list, Function<T, Integer> function) {
        int result = 0;
        if (list != null && function != null) {
            for (T t : list) {
                // Each result is unboxed, so a null from the function throws NullPointerException.
                // The int sum wraps silently on overflow.
                result += function.apply(t);
            }
        }
        return result;
    }

    /**
     * list中符合条件的共有几个元素
     * @param list      数组
     * @param predicate 条件
     * @param <T>       数组类型
     * @return 符合条件的元素数量
     */
    public static <T> int countInt(List<T> list, Predicate<T> predicate) {
        int count = 0;
        if (list != null && predicate != null) {
            for (T t : list) {
                if (predicate.test(t)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 筛选list中所有符合条件的元素组成新list
     * @param list      数组
     * @param predicate 条件
     * @param <T>       数组类型
     * @return 符合条件的新数组
     */
    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        if (list != null && predicate != null) {
            List<T> result = new ArrayList<>();
            for (T t : list) {
                if (predicate.test(t)) {
                    result.add(t);
                }
            }
            return result;
        }
        return new ArrayList<>();
    }

    /**
     * forEach树结构
     *
     * @param list              列表
     * @param childElementFinder list中元素child（下一级）的寻找方法
     * @param consumer          处理元素
     */
    public static <T> void forEachTree(List<T> list, Function<T, List<T>> childElementFinder, Consumer<T> consumer) {
        // Pre-order depth-first: each element is passed to the consumer before its children. Child
        // links must form a tree, because recursion depth equals tree depth and a link back to an
        // ancestor would recurse without end.
        if (list == null || childElementFinder == null || consumer == null) return;
        for (T t : list) {
            consumer.accept(t);
            List<T> childElements = childElementFinder.apply(t);
            if (childElements == null || childElements.isEmpty()) continue;
            forEachTree(childElements, childElementFinder, consumer);
        }
    }

    /**
     * forEach并筛选
     */
    public static <T> void forEach(List<T> list, Predicate<T> predicate, Consumer<T> consumer) {
        if (list == null || predicate == null || consumer == null) return;
        for (T t : list) {
            if (predicate.test(t)) {
                consumer.accept(t);
            }
        }
    }

    /**
     * 组装list collection
     */
    public static <T> List<T> toList(T... ts) {
        // Copies into an ArrayList so the result can grow and shrink, unlike the fixed-size view
        // from Arrays.asList.
        return new ArrayList<>(Arrays.asList(ts));
    }

    /**
     * 将[list]拼接为字符串
     * @param list      数组
     * @param separator 元素分隔符
     * @return 拼接的字符串
     */
    public static <T> String toString(List<T> list, String separator) {
        if (list == null) return "";
        StringBuilder sb = new StringBuilder();
        for (T t : list) {
            // A null element throws NullPointerException. The separator follows every element,
            // including the last, so [a, b] with "," gives "a,b,".
            sb.append(t.toString());
            sb.append(separator);
        }
        return sb.toString();
    }

    public static <T> String toString(List<T> list) {
        return toString(list, ",");
    }

    public static List<String> toStringList(String str, String separator) {
        if (CommonUtil.isEmptyStr(str, separator)) {
            return new ArrayList<>();
        }
        // String.split treats the separator as a regular expression and drops trailing empty
        // strings, so "a,b," gives [a, b].
        return toList(str.split(separator));
    }

    public static List<String> toStringList(String str) {
        return toStringList(str, ",");
    }

    /**
     * 检查角标是否越界
     * @param list      数组
     * @param position  角标位置
     * @return true为越界
     */
    public static <T> boolean isCheckOver(List<T> list, int position){
        // The list must be non-null. A result of true means the position cannot be used with
        // get().
        return position < 0 || position >= list.size();
    }

}
