/*
 * Holds one patient's details in four parts: base info, pathological info, treatment plan and an
 * operation list. It flattens them into an Android Parcel and rebuilds them from one. Each
 * Parcelable type writes its fields in a fixed order in writeToParcel. It reads them back in the
 * same order, either through its Parcel constructor (which its CREATOR calls) or through
 * readFromParcel on an existing instance. The outer type writes the three inner DTOs with
 * writeParcelable and the operation list as a typed list, so one round trip recurses through each
 * nested type's own write and read. Base info getters show a dash for an empty name, age or sex.
 */
package com.beldavio.patient.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container for the four parts. Any part may be null, because nothing here fills them
 * in. The no-argument constructor leaves all four unset until the setters or a parcel read supply
 * them.
 */
public class PatientInfoDetailsEntityV1 implements Parcelable {

    /**
     * Written and read with writeParcelable/readParcelable, so a null value survives a round trip
     * as null.
     */
    private PatientBaseInfoVODTO patientBaseInfoVO;
    private PatientPathologicalInfoDTO patientPathologicalInfo;
    private PatientTreatmentPlanInfoDTO patientTreatmentPlanInfo;
    /**
     * Parcelled as a typed list through OperationModeEntity.CREATOR. A null list comes back as
     * null, and an empty list comes back as an empty ArrayList.
     */
    private List<OperationModeEntity> operationList;

    public PatientInfoDetailsEntityV1() {
    }

    public List<OperationModeEntity> getOperationList() {
        return operationList;
    }

    public PatientBaseInfoVODTO getPatientBaseInfoVO() {
        return patientBaseInfoVO;
    }

    public PatientPathologicalInfoDTO getPatientPathologicalInfo() {
        return patientPathologicalInfo;
    }

    public PatientTreatmentPlanInfoDTO getPatientTreatmentPlanInfo() {
        return patientTreatmentPlanInfo;
    }

    /**
     * Fills an existing instance in place, with the same reads and order as the Parcel
     * constructor. The parcel must be positioned at the start of data written by writeToParcel, or
     * every later field is read from the wrong offset.
     */
    public void readFromParcel(Parcel source) {
        // readParcelable needs the nested class's loader to find the class name stored by
        // writeParcelable and look up that type's CREATOR.
        patientBaseInfoVO = source.readParcelable(PatientBaseInfoVODTO.class.getClassLoader());
        patientPathologicalInfo = source.readParcelable(PatientPathologicalInfoDTO.class.getClassLoader());
        patientTreatmentPlanInfo = source.readParcelable(PatientTreatmentPlanInfoDTO.class.getClassLoader());
        // Returns a new ArrayList, so any list set earlier is replaced rather than appended to.
        operationList = source.createTypedArrayList(OperationModeEntity.CREATOR) ;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through here
     * and in the next writeToParcel.
     */
    public void setOperationList(List<OperationModeEntity> operationList) {
        this.operationList = operationList;
    }

    public void setPatientBaseInfoVO(PatientBaseInfoVODTO patientBaseInfoVO) {
        this.patientBaseInfoVO = patientBaseInfoVO;
    }

    public void setPatientPathologicalInfo(PatientPathologicalInfoDTO patientPathologicalInfo) {
        this.patientPathologicalInfo = patientPathologicalInfo;
    }

    public void setPatientTreatmentPlanInfo(PatientTreatmentPlanInfoDTO patientTreatmentPlanInfo) {
        this.patientTreatmentPlanInfo = patientTreatmentPlanInfo;
    }

    /**
     * Zero means no file descriptors are carried in this object's parcel data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here is the contract for both readers: base info, pathological info, treatment
     * plan, then operation list. Adding or moving a field means changing all three places in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same flags are passed down so nested objects are written under the caller's
        // conditions.
        dest.writeParcelable(this.patientBaseInfoVO, flags);
        dest.writeParcelable(this.patientPathologicalInfo, flags);
        dest.writeParcelable(this.patientTreatmentPlanInfo, flags);
        // writeTypedList writes a count and then each element's own fields, without class names.
        // The reading side must therefore supply OperationModeEntity.CREATOR explicitly.
        dest.writeTypedList(this.operationList);
    }

    /**
     * Called by CREATOR. It mirrors writeToParcel field for field, so a written object is rebuilt
     * with the same four parts, or nulls where the original had nulls.
     */
    public PatientInfoDetailsEntityV1(Parcel in) {
        this.patientBaseInfoVO = in.readParcelable(PatientBaseInfoVODTO.class.getClassLoader());
        this.patientPathologicalInfo = in.readParcelable(PatientPathologicalInfoDTO.class.getClassLoader());
        this.patientTreatmentPlanInfo = in.readParcelable(PatientTreatmentPlanInfoDTO.class.getClassLoader());
        this.operationList = in.createTypedArrayList(OperationModeEntity.CREATOR);
    }

    /**
     * Parcel and the typed-list helpers find this public static field by the name CREATOR to
     * rebuild instances. Without it, readParcelable of this type fails.
     */
    public static final Creator<PatientInfoDetailsEntityV1> CREATOR = new Creator<PatientInfoDetailsEntityV1>() {
        @Override
        public PatientInfoDetailsEntityV1 createFromParcel(Parcel source) {
            return new PatientInfoDetailsEntityV1(source);
        }

        // Gives a typed array of the requested size, with every slot null, for callers that read
        // arrays of this type.
        @Override
        public PatientInfoDetailsEntityV1[] newArray(int size) {
            return new PatientInfoDetailsEntityV1[size];
        }
    };

    /**
     * Patient identity and contact data, all held as strings apart from the purchase flag. Getters
     * for name, age and sex name turn missing values into a display dash. The rest return the raw
     * value, which may be null.
     */
    public static class PatientBaseInfoVODTO implements Parcelable {

        private String createTime;
        private String id;
        private String avatar;
        private String name;
        private String sex;
        private String age;
        private String nickName;
        private String phone;
        private String patientNo;
        /**
         * Carried through the parcel as one byte, since only strings and bytes are used in this
         * type's writeToParcel.
         */
        private boolean buy;
        private String identityCardFront;
        private String identityCardBack;
        private String identityCard;

        public PatientBaseInfoVODTO() {
        }

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so both give "-". A
         * value made only of spaces is not empty and is returned unchanged.
         */
        public String getAge() {
            return TextUtils.isEmpty(age) ? "-" : age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public String getIdentityCardBack() {
            return identityCardBack;
        }

        public String getIdentityCardFront() {
            return identityCardFront;
        }

        /**
         * Same placeholder rule as getAge: null or "" gives "-", and any other value is returned
         * unchanged.
         */
        public String getName() {
            return TextUtils.isEmpty(name) ? "-" : name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPatientNo() {
            return patientNo;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        // sex code 0 is male, anything else female
        public String getSexName() {
            // Null or empty gives "-" before parsing is tried. Otherwise the whole string goes
            // through Integer.parseInt: "0" and "00" both parse to 0, while a value such as " 0"
            // or "M" throws NumberFormatException out of this getter.
            return TextUtils.isEmpty(sex) ? "-" : Integer.parseInt(sex) == 0 ? "男" : "女";
        }

        public boolean isBuy() {
            return buy;
        }

        /**
         * Reads in the alphabetical order used by writeToParcel (age, avatar, buy, createTime and
         * so on). This order differs from the field declaration order, so reorder only together
         * with the writer and the Parcel constructor.
         */
        public void readFromParcel(Parcel source) {
            age = source.readString();
            avatar = source.readString();
            // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
            buy = source.readByte() != 0;
            createTime = source.readString();
            id = source.readString();
            identityCard = source.readString();
            identityCardBack = source.readString();
            identityCardFront = source.readString();
            name = source.readString();
            nickName = source.readString();
            patientNo = source.readString();
            phone = source.readString();
            sex = source.readString();
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public void setIdentityCardBack(String identityCardBack) {
            this.identityCardBack = identityCardBack;
        }

        public void setIdentityCardFront(String identityCardFront) {
            this.identityCardFront = identityCardFront;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPatientNo(String patientNo) {
            this.patientNo = patientNo;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Thirteen values in the same order the readers expect: twelve strings plus one byte for
         * the purchase flag in third place.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.age);
            dest.writeString(this.avatar);
            // Encodes the boolean as 1 for true and 0 for false. The readers decode it as "not
            // zero".
            dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
            dest.writeString(this.createTime);
            dest.writeString(this.id);
            dest.writeString(this.identityCard);
            dest.writeString(this.identityCardBack);
            dest.writeString(this.identityCardFront);
            dest.writeString(this.name);
            dest.writeString(this.nickName);
            dest.writeString(this.patientNo);
            dest.writeString(this.phone);
            dest.writeString(this.sex);
        }

        /**
         * Used by CREATOR. It assigns the fields in the same sequence as readFromParcel, so the
         * two entry points give equal results for the same parcel data.
         */
        public PatientBaseInfoVODTO(Parcel in) {
            this.age = in.readString();
            this.avatar = in.readString();
            this.buy = in.readByte() != 0;
            this.createTime = in.readString();
            this.id = in.readString();
            this.identityCard = in.readString();
            this.identityCardBack = in.readString();
            this.identityCardFront = in.readString();
            this.name = in.readString();
            this.nickName = in.readString();
            this.patientNo = in.readString();
            this.phone = in.readString();
            this.sex = in.readString();
        }

        /**
         * Needed by readParcelable in the outer type's readers, which find this type by the class
         * name stored in the parcel.
         */
        public static final Creator<PatientBaseInfoVODTO> CREATOR = new Creator<PatientBaseInfoVODTO>() {
            @Override
            public PatientBaseInfoVODTO createFromParcel(Parcel source) {
                return new PatientBaseInfoVODTO(source);
            }

            @Override
            public PatientBaseInfoVODTO[] newArray(int size) {
                return new PatientBaseInfoVODTO[size];
            }
        };
    }

    /**
     * Diagnosis details as pairs of id and display name for disease, classification, clinical and
     * tumor stage, and first and second gene. It also holds a list of extra gene pairs.
     */
    public static class PatientPathologicalInfoDTO implements Parcelable {

        private String clinicalStageId;
        private String clinicalStageName;
        private String confirmDate;
        private String createTime;

        private String diseaseId;
        private String diseaseName;
        private String firstGeneId;
        private String firstGeneName;
        private String id;
        /**
         * Parcelled with writeList/readList, unlike the typed lists elsewhere in this file. Each
         * element is written with its class name, and readers always create a fresh ArrayList
         * before filling it. As a result, a null list is rebuilt as an empty list rather than
         * null.
         */
        private List<MyzhVOListDTO> myzhVOList;
        private String pathologicalClassificationId;
        private String pathologicalClassificationName;
        private String secondGeneId;
        private String secondGeneName;
        private String tumorStageId;
        private String tumorStageName;


        public PatientPathologicalInfoDTO() {
        }

        public String getClinicalStageId() {
            return clinicalStageId;
        }

        public String getClinicalStageName() {
            return clinicalStageName;
        }

        public String getConfirmDate() {
            return confirmDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDiseaseId() {
            return diseaseId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public String getFirstGeneId() {
            return firstGeneId;
        }

        public String getFirstGeneName() {
            return firstGeneName;
        }

        public String getId() {
            return id;
        }

        public List<MyzhVOListDTO> getMyzhVOList() {
            return myzhVOList;
        }

        public String getPathologicalClassificationId() {
            return pathologicalClassificationId;
        }

        public String getPathologicalClassificationName() {
            return pathologicalClassificationName;
        }

        public String getSecondGeneId() {
            return secondGeneId;
        }

        public String getSecondGeneName() {
            return secondGeneName;
        }

        public String getTumorStageId() {
            return tumorStageId;
        }

        public String getTumorStageName() {
            return tumorStageName;
        }

        /**
         * Must match writeToParcel exactly. The gene-pair list sits between id and
         * pathologicalClassificationId, so a mismatch there shifts every string after it.
         */
        public void readFromParcel(Parcel source) {
            clinicalStageId=source.readString();
            clinicalStageName = source.readString();
            confirmDate = source.readString();
            createTime = source.readString();
            diseaseId=source.readString();
            diseaseName = source.readString();
            firstGeneId = source.readString();
            firstGeneName = source.readString();
            id = source.readString();
            // readList only appends into the list it is given, so a new ArrayList is created
            // first. Otherwise the read would fail on null or add to old entries.
            myzhVOList= new ArrayList<>();
            // The MyzhVOListDTO class loader resolves the class name stored with each element. If
            // the written list was null, the stored length is -1, the loop adds nothing and the
            // list stays empty.
            source.readList(myzhVOList,MyzhVOListDTO.class.getClassLoader());
            pathologicalClassificationId=source.readString();
            pathologicalClassificationName = source.readString();
            secondGeneId = source.readString();
            secondGeneName = source.readString();
            tumorStageId= source.readString();
            tumorStageName = source.readString();
        }

        public void setClinicalStageId(String clinicalStageId) {
            this.clinicalStageId = clinicalStageId;
        }

        public void setClinicalStageName(String clinicalStageName) {
            this.clinicalStageName = clinicalStageName;
        }

        public void setConfirmDate(String confirmDate) {
            this.confirmDate = confirmDate;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDiseaseId(String diseaseId) {
            this.diseaseId = diseaseId;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public void setFirstGeneId(String firstGeneId) {
            this.firstGeneId = firstGeneId;
        }

        public void setFirstGeneName(String firstGeneName) {
            this.firstGeneName = firstGeneName;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Keeps the reference as given. A null set here is written as a null list and, after a
         * round trip, read back as an empty one.
         */
        public void setMyzhVOList(List<MyzhVOListDTO> myzhVOList) {
            this.myzhVOList = myzhVOList;
        }

        public void setPathologicalClassificationId(String pathologicalClassificationId) {
            this.pathologicalClassificationId = pathologicalClassificationId;
        }

        public void setPathologicalClassificationName(String pathologicalClassificationName) {
            this.pathologicalClassificationName = pathologicalClassificationName;
        }

        public void setSecondGeneId(String secondGeneId) {
            this.secondGeneId = secondGeneId;
        }

        public void setSecondGeneName(String secondGeneName) {
            this.secondGeneName = secondGeneName;
        }

        public void setTumorStageId(String tumorStageId) {
            this.tumorStageId = tumorStageId;
        }

        public void setTumorStageName(String tumorStageName) {
            this.tumorStageName = tumorStageName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Sixteen entries: fifteen strings plus the gene-pair list in tenth place. The Parcel
         * constructor and readFromParcel read them in this same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.clinicalStageId);
            dest.writeString(this.clinicalStageName);
            dest.writeString(this.confirmDate);
            dest.writeString(this.createTime);
            dest.writeString(this.diseaseId);
            dest.writeString(this.diseaseName);
            dest.writeString(this.firstGeneId);
            dest.writeString(this.firstGeneName);
            dest.writeString(this.id);
            // writeList stores each element as a generic value tagged with its class, so
            // MyzhVOListDTO needs its CREATOR to be read back.
            dest.writeList(this.myzhVOList);
            dest.writeString(this.pathologicalClassificationId);
            dest.writeString(this.pathologicalClassificationName);
            dest.writeString(this.secondGeneId);
            dest.writeString(this.secondGeneName);
            dest.writeString(this.tumorStageId);
            dest.writeString(this.tumorStageName);
        }

        /**
         * Used by CREATOR. It initialises the gene-pair list to an empty ArrayList before readList
         * fills it, in the same way as readFromParcel.
         */
        public PatientPathologicalInfoDTO(Parcel in) {
            this.clinicalStageId = in.readString();
            this.clinicalStageName = in.readString();
            this.confirmDate = in.readString();
            this.createTime = in.readString();
            this.diseaseId = in.readString();
            this.diseaseName = in.readString();
            this.firstGeneId = in.readString();
            this.firstGeneName = in.readString();
            this.id = in.readString();
            this.myzhVOList = new ArrayList<MyzhVOListDTO>();
            in.readList(this.myzhVOList,MyzhVOListDTO.class.getClassLoader());
            this.pathologicalClassificationId = in.readString();
            this.pathologicalClassificationName = in.readString();
            this.secondGeneId = in.readString();
            this.secondGeneName = in.readString();
            this.tumorStageId = in.readString();
            this.tumorStageName = in.readString();
        }

        /**
         * Lets the outer type's readParcelable calls rebuild this section from the class name
         * stored with it.
         */
        public static final Creator<PatientPathologicalInfoDTO> CREATOR = new Creator<PatientPathologicalInfoDTO>() {
            @Override
            public PatientPathologicalInfoDTO createFromParcel(Parcel source) {
                return new PatientPathologicalInfoDTO(source);
            }

            @Override
            public PatientPathologicalInfoDTO[] newArray(int size) {
                return new PatientPathologicalInfoDTO[size];
            }
        };

        /**
         * One extra pair of gene id/name values, first and second, as stored in the pathological
         * section's list. Written and read as four strings in a fixed order.
         */
        public static class MyzhVOListDTO implements Parcelable {


            private String firstGeneId;
            private String firstGeneName;

            private String secondGeneId;
            private String secondGeneName;

            public MyzhVOListDTO() {
            }

            public String getFirstGeneId() {
                return firstGeneId;
            }

            public String getFirstGeneName() {
                return firstGeneName;
            }

            public String getSecondGeneId() {
                return secondGeneId;
            }

            public String getSecondGeneName() {
                return secondGeneName;
            }

            /**
             * Reads first id, first name, second id, second name, which is the order writeToParcel
             * uses.
             */
            public void readFromParcel(Parcel source) {
                firstGeneId = source.readString();
                firstGeneName = source.readString();
                secondGeneId = source.readString();
                secondGeneName = source.readString();
            }

            public void setFirstGeneId(String firstGeneId) {
                this.firstGeneId = firstGeneId;
            }

            public void setFirstGeneName(String firstGeneName) {
                this.firstGeneName = firstGeneName;
            }

            public void setSecondGeneId(String secondGeneId) {
                this.secondGeneId = secondGeneId;
            }

            public void setSecondGeneName(String secondGeneName) {
                this.secondGeneName = secondGeneName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Only these four strings are written. Any field added to this type has to be added
             * here and to both readers at the same position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.firstGeneId);
                dest.writeString(this.firstGeneName);
                dest.writeString(this.secondGeneId);
                dest.writeString(this.secondGeneName);
            }

            /**
             * Called by CREATOR when readList meets an element tagged with this class.
             */
            public MyzhVOListDTO(Parcel in) {
                this.firstGeneId = in.readString();
                this.firstGeneName = in.readString();
                this.secondGeneId = in.readString();
                this.secondGeneName = in.readString();
            }

            /**
             * Required so the generic list read in the pathological section can rebuild each
             * element.
             */
            public static final Creator<MyzhVOListDTO> CREATOR = new Creator<MyzhVOListDTO>() {
                @Override
                public MyzhVOListDTO createFromParcel(Parcel source) {
                    return new MyzhVOListDTO(source);
                }

                @Override
                public MyzhVOListDTO[] newArray(int size) {
                    return new MyzhVOListDTO[size];
                }
            };
        }
    }

    /**
     * Treatment schedule data: dates and cycles for medication and radiotherapy, an operation id,
     * name and date, and two drug lists. Except for the lists, all values are plain strings.
     */
    public static class PatientTreatmentPlanInfoDTO implements Parcelable {

        private String createTime;
        private String operationDate;
        private String radiotherapyCycle;
        private String pathologicalId;
        private String radiotherapyDate;
        private String medicationDate;
        private String operationId;
        private String operationName;
        private String medicationCycle;
        /**
         * Parcelled as a typed list through DrugsListEntity.CREATOR, so null stays null after a
         * round trip.
         */
        private List<DrugsListEntity> drugListVOList;
        /**
         * A second typed list whose elements are the nested DrugsListBean type. It is read back
         * with that type's own CREATOR.
         */
        private List<DrugsListEntity.DrugsListBean> drugsLists;


        public PatientTreatmentPlanInfoDTO() {
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<DrugsListEntity> getDrugListVOList() {
            return drugListVOList;
        }

        public List<DrugsListEntity.DrugsListBean> getDrugsLists() {
            return drugsLists;
        }

        public String getMedicationCycle() {
            return medicationCycle;
        }

        public String getMedicationDate() {
            return medicationDate;
        }

        public String getOperationDate() {
            return operationDate;
        }

        public String getOperationId() {
            return operationId;
        }

        public String getOperationName() {
            return operationName;
        }

        public String getPathologicalId() {
            return pathologicalId;
        }

        public String getRadiotherapyCycle() {
            return radiotherapyCycle;
        }

        public String getRadiotherapyDate() {
            return radiotherapyDate;
        }

        /**
         * Fills this instance in the writer's order. Each drug list is replaced by a new list
         * created from the parcel, or by null if null was written.
         */
        public void readFromParcel(Parcel source) {
            createTime=source.readString();
            // The two typed lists must be read in the order written: DrugsListEntity first, then
            // DrugsListBean. Each CREATOR can only decode its own element layout.
            drugListVOList= source.createTypedArrayList(DrugsListEntity.CREATOR);
            drugsLists = source.createTypedArrayList(DrugsListEntity.DrugsListBean.CREATOR);
            medicationCycle = source.readString();
            medicationDate = source.readString();
            operationDate = source.readString();
            operationId = source.readString();
            operationName = source.readString();
            pathologicalId = source.readString();
            radiotherapyCycle = source.readString();
            radiotherapyDate = source.readString();
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Stores the given list by reference, with no copy or null check.
         */
        public void setDrugListVOList(List<DrugsListEntity> drugListVOList) {
            this.drugListVOList = drugListVOList;
        }

        public void setDrugsLists(List<DrugsListEntity.DrugsListBean> drugsLists) {
            this.drugsLists = drugsLists;
        }

        public void setMedicationCycle(String medicationCycle) {
            this.medicationCycle = medicationCycle;
        }

        public void setMedicationDate(String medicationDate) {
            this.medicationDate = medicationDate;
        }

        public void setOperationDate(String operationDate) {
            this.operationDate = operationDate;
        }

        public void setOperationId(String operationId) {
            this.operationId = operationId;
        }

        public void setOperationName(String operationName) {
            this.operationName = operationName;
        }

        public void setPathologicalId(String pathologicalId) {
            this.pathologicalId = pathologicalId;
        }

        public void setRadiotherapyCycle(String radiotherapyCycle) {
            this.radiotherapyCycle = radiotherapyCycle;
        }

        public void setRadiotherapyDate(String radiotherapyDate) {
            this.radiotherapyDate = radiotherapyDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createTime comes first, then the two typed lists, then eight strings in alphabetical
         * order. Both readers depend on this exact sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createTime);
            // writeTypedList writes -1 for a null list, or the element count followed by each
            // element's fields, with no class names.
            dest.writeTypedList(this.drugListVOList);
            dest.writeTypedList(this.drugsLists);
            dest.writeString(this.medicationCycle);
            dest.writeString(this.medicationDate);
            dest.writeString(this.operationDate);
            dest.writeString(this.operationId);
            dest.writeString(this.operationName);
            dest.writeString(this.pathologicalId);
            dest.writeString(this.radiotherapyCycle);
            dest.writeString(this.radiotherapyDate);
        }

        /**
         * Used by CREATOR. It mirrors readFromParcel and uses the same two CREATORs for the drug
         * lists.
         */
        public PatientTreatmentPlanInfoDTO(Parcel in) {
            this.createTime = in.readString();
            this.drugListVOList = in.createTypedArrayList(DrugsListEntity.CREATOR);
            this.drugsLists = in.createTypedArrayList(DrugsListEntity.DrugsListBean.CREATOR);
            this.medicationCycle = in.readString();
            this.medicationDate = in.readString();
            this.operationDate = in.readString();
            this.operationId = in.readString();
            this.operationName = in.readString();
            this.pathologicalId = in.readString();
            this.radiotherapyCycle = in.readString();
            this.radiotherapyDate = in.readString();
        }

        /**
         * Found by readParcelable in the outer type's readers when this section's class name is
         * read from the parcel.
         */
        public static final Creator<PatientTreatmentPlanInfoDTO> CREATOR = new Creator<PatientTreatmentPlanInfoDTO>() {
            @Override
            public PatientTreatmentPlanInfoDTO createFromParcel(Parcel source) {
                return new PatientTreatmentPlanInfoDTO(source);
            }

            @Override
            public PatientTreatmentPlanInfoDTO[] newArray(int size) {
                return new PatientTreatmentPlanInfoDTO[size];
            }
        };


    }
}
