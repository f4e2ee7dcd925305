package app.core;

import com.liulishuo.tydus.net.model.live.ClassMember;

/**
 * The cached members of each class (table ClassMember), with the ETag they came with.
 */
public class ClassMemberRepository {
    private static ClassMemberRepository instance;

    private ClassMemberRepository() {
    }

    public static ClassMemberRepository getInstance() {
        if (instance == null) {
            instance = new ClassMemberRepository();
        }
        return instance;
    }

    /**
     * Null when the class has no cached members.
     */
    public ClassMember findClassMember(String classId) {
        return AppSession.getInstance().getConfig().queryFirst(ClassMemberTable.getInstance(),
                String.format(" %s=? ", "classid"), new String[]{classId});
    }

    public void saveClassMember(ClassMember classMember) {
        AppSession.getInstance().getConfig().save(ClassMemberTable.getInstance(), classMember, classMember.getClassId());
    }
}
