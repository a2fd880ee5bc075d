/*
 * Caches profession and subject lists in the KVUtils store as JSON and answers lookups from that
 * cache. saveProfessionDatas writes two keys: a list of profession id/name entries, and a map from
 * profession id to a JSON string of that profession's subjects. Every getter reads and reparses
 * these strings on each call. getSubjectsByProfessionId falls back to an older key holding a
 * SparseArray when the newer map is empty. Lookups return null when the cache is empty or nothing
 * matches, so callers must check for it.
 */
package com.taltaro.lib_common.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.taltaro.lib_common.entity.Subject1Entity;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 获取本地专业与科目统一入口
 */
@SuppressWarnings("ALL")
public class ProfessionUtils {
    /**
     * 保存专业及其科目信息
     */
    public static void saveProfessionDatas(Map<String, Map<String, ArrayList<Subject1Entity>>> maps) {
        // Outer keys are only iterated, and null or empty inner lists are skipped. The profession
        // comes from the first subject of each inner list. For example, an inner list of two
        // subjects with professionId 3 adds the entry (3, name) to professions and maps 3 to a
        // JSON list of two id/name entries in m.
        Set<String> keys = maps.keySet();
        ArrayList<IdNameEntity> professions = new ArrayList<>();
        Map<Integer, String> m = new HashMap<>();
        for (String key : keys) {
            Map<String, ArrayList<Subject1Entity>> map = maps.get(key);
            Set<String> professionKeys = map.keySet();
            for (String professionKey : professionKeys) {
                ArrayList<Subject1Entity> s = map.get(professionKey);
                if (s != null && s.size() != 0) {
                    String professionName = s.get(0).getProfessionName();    //专业名称
                    int professionId = s.get(0).getProfessionId();    //专业ID
                    professions.add(new IdNameEntity(professionId, professionName));
                    ArrayList<IdNameEntity> subjects = new ArrayList<>();
                    //科目名称
                    for (Subject1Entity subject1Entity : s) {
                        subjects.add(new IdNameEntity(subject1Entity.getSubjectId(), subject1Entity.getSubjectName()));
                    }
                    // A professionId seen twice keeps only the last subject list in m, while
                    // professions gets a second entry for it.
                    m.put(professionId, App.getGson().toJson(subjects));
                }
            }
        }
        // The subject lists are stored as JSON strings inside this map, so reading takes two
        // parses: first the map, then the chosen value.
        KVUtils.put("map_profession_list_subjects_2", App.getGson().toJson(m, new TypeToken<Map<Integer, String>>() {}.getType()));
        KVUtils.put("list_profession_id_name", App.getGson().toJson(professions));
    }

    /**
     * 根据专业id获取对应的科目
     */
    public static ArrayList<IdNameEntity> getSubjectsByProfessionId(int professionId) {
        String mapStr = (String) KVUtils.get("map_profession_list_subjects_2", "");
        if (CommonUtil.isEmptyStr(mapStr)) {
            // Older cache format, read only when the newer key is empty; its value is parsed as a
            // SparseArray keyed by profession id.
            String mapStrOld = (String) KVUtils.get("map_profession_list_subjects", "");
            if (TextUtils.isEmpty(mapStrOld)) {
                return null;
            }
            Type type = new TypeToken<SparseArray<String>>() {}.getType();
            SparseArray<String> maps = App.getGson().fromJson(mapStrOld, type);
            if (maps == null || maps.size() == 0) {
                return null;
            }
            String subjectJson = maps.get(professionId);
            Type type1 = new TypeToken<ArrayList<IdNameEntity>>() {}.getType();
            // Gson returns null for a null string, so an id that is not in the map yields null
            // rather than an empty list.
            return App.getGson().fromJson(subjectJson, type1);
        }
        if (TextUtils.isEmpty(mapStr)) {
            return null;
        }
        Type type = new TypeToken<Map<Integer, String>>() {}.getType();
        Map<Integer, String> maps = App.getGson().fromJson(mapStr, type);
        if (maps == null || maps.size() == 0) {
            return null;
        }
        String subjectJson = maps.get(professionId);
        Type type1 = new TypeToken<ArrayList<IdNameEntity>>() {}.getType();
        return App.getGson().fromJson(subjectJson, type1);
    }

    /**
     * 获取所有的专业
     */
    public static ArrayList<IdNameEntity> getAllProfessions() {
        String professionJson = (String) KVUtils.get("list_profession_id_name", "");
        if (TextUtils.isEmpty(professionJson)) {
            return null;
        }
        Type type = new TypeToken<ArrayList<IdNameEntity>>() {}.getType();
        return App.getGson().fromJson(professionJson, type);
    }

    /**
     * 获取所有的科目
     */
    public static ArrayList<IdNameEntity> getAllSubjects() {
        ArrayList<IdNameEntity> professions = getAllProfessions();
        if (professions == null || professions.size() == 0) {
            return null;
        }
        ArrayList<IdNameEntity> result = new ArrayList<>();
        for (IdNameEntity profession : professions) {
            // Each profession triggers a fresh read and parse of the subject map, so the cost
            // grows with the number of professions.
            ArrayList<IdNameEntity> subjects = getSubjectsByProfessionId(profession.getId());
            if (subjects != null && subjects.size() > 0) {
                // Subjects are appended in profession order without merging, so an id shared by
                // two professions appears twice.
                result.addAll(subjects);
            }
        }
        return result;
    }

    /**
     * 根据科目id获取所属专业
     */
    public static IdNameEntity getProfessionIdBySubjectId(int subjectId) {
        // Returns the whole profession entry, not just its id, for the first profession whose
        // subject list contains subjectId.
        ArrayList<IdNameEntity> professions = getAllProfessions();
        System.out.println(String.format("getProfessionIdBySubjectId allProfessions %s", professions));
        if (professions == null || professions.size() == 0) {
            return null;
        }
        for (IdNameEntity profession : professions) {
            ArrayList<IdNameEntity> subjects = getSubjectsByProfessionId(profession.getId());
            if (subjects == null || subjects.size() == 0) {
                continue;
            }
            for (IdNameEntity subject : subjects) {
                if (subject.getId() == subjectId) {
                    return profession;
                }
            }
        }
        return null;
    }

    /**
     * 根据专业id查找专业
     */
    public static IdNameEntity getProfessionById(int professionId) {
        ArrayList<IdNameEntity> professions = getAllProfessions();
        if (professions == null || professions.size() == 0) {
            return null;
        }
        for (IdNameEntity profession : professions) {
            if (profession.getId() == professionId) {
                return profession;
            }
        }
        return null;
    }

    /**
     * 根据专业名称查找专业
     */
    public static IdNameEntity getProfessionByName(String name) {
        ArrayList<IdNameEntity> professions = getAllProfessions();
        if (professions == null || professions.size() == 0) {
            return null;
        }
        for (IdNameEntity profession : professions) {
            // TextUtils.equals treats two nulls as equal, so a null name matches a profession
            // whose name is null.
            if(TextUtils.equals(profession.getName(),name)){
                return profession;
            }
        }
        return null;
    }

    /**
     * 根据科目id查找科目
     */
    public static IdNameEntity getSubjectById(int subjectId) {
        // Searches the flattened list from getAllSubjects, so when ids repeat, the first match in
        // profession order wins.
        ArrayList<IdNameEntity> subjects = getAllSubjects();
        if (subjects == null || subjects.size() == 0) {
            return null;
        }
        for (IdNameEntity subjectEntity : subjects) {
            if (subjectEntity.getId() == subjectId) {
                return subjectEntity;
            }
        }
        return null;
    }

    /**
     * 根据科目名称查找科目
     */
    public static IdNameEntity getSubjectByName(String name) {
        ArrayList<IdNameEntity> subjects = getAllSubjects();
        if (subjects == null || subjects.size() == 0) {
            return null;
        }
        for (IdNameEntity subjectEntity : subjects) {
            if(TextUtils.equals(subjectEntity.getName(),name)){
                return subjectEntity;
            }
        }
        return null;
    }


}
