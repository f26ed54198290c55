/*
 * Parcelable holder for a training class's introduction, instruction text, ids, trainer and
 * favourite flag. The only constructor reads from a Parcel, so new instances come from CREATOR or
 * from reflection-based code. Only the collect flag can be changed after creation.
 */
package com.demo.hdks.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 培训班Object
 *
 */
public class ClassInfoObject implements Parcelable {

    private String instruction;
    private String introduce;
    private String id;
    private String name;
    private boolean collect;
    private String trainerid;
    private String trainername;

    /**
     * Reads fields in the same order writeToParcel writes them; the boolean sits between name and
     * trainerid, so moving it on one side alone would misread the later strings.
     */
    protected ClassInfoObject(Parcel in) {
        instruction = in.readString();
        introduce = in.readString();
        id = in.readString();
        name = in.readString();
        // Parcel has no boolean write here, so the flag is stored as a byte: 1 for true, 0 for
        // false; any non-zero byte reads back as true.
        collect = in.readByte() != 0;
        trainerid = in.readString();
        trainername = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instruction);
        dest.writeString(introduce);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (collect ? 1 : 0));
        dest.writeString(trainerid);
        dest.writeString(trainername);
    }

    public String getInstruction() {
        return instruction;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The one mutable field, so a screen can flip the favourite state locally after it is toggled.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isCollect() {
        return collect;
    }

    public String getTrainerid() {
        return trainerid;
    }

    public String getTrainername() {
        return trainername;
    }

    /**
     * Static accessor that returns the same CREATOR instance as the public field.
     */
    public static Creator<ClassInfoObject> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<ClassInfoObject> CREATOR = new Creator<ClassInfoObject>() {
        @Override
        public ClassInfoObject createFromParcel(Parcel in) {
            return new ClassInfoObject(in);
        }

        @Override
        public ClassInfoObject[] newArray(int size) {
            return new ClassInfoObject[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are stored.
        return 0;
    }
}
